/*
 * Shows a modal alert dialog that reports denied permissions and offers one action, opening the
 * app's settings, plus two previews of it. The message formats the given BlockedPermissions value
 * into text and inserts it into a string resource. Every way out of the dialog (the button, a back
 * press or a tap outside) ends in the caller's onDismiss.
 */
package com.valsafen.android.internal.blocked

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.valsafen.android.internal.alertdialog.AlertDialogButton
import com.valsafen.android.internal.alertdialog.AlertDialogText
import com.valsafen.android.internal.alertdialog.AlertDialogTitle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.blockedpermissions.BlockedPermissions
import com.valsafen.android.internal.permissions.BlockedPermissionsMessage
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.settings.PermissionSettings
import com.valsafen.android.internal.theme.AppTheme

@Composable
fun PermissionDeniedDialog(blockedPermissions: BlockedPermissions, onDismiss: () -> Unit) {
    // The context is read here, in composition, because the button's onClick lambda is not
    // composable and cannot read LocalContext itself. On click it is cast to Activity, so the
    // dialog must sit under an Activity context or the click throws ClassCastException.
    val context = LocalContext.current
    // The dismiss lambda is remembered per onDismiss instance so recompositions reuse the same
    // object. The confirm button opens settings first and only then calls onDismiss. There is no
    // cancel button, so a back press or an outside tap is the only way to close without opening
    // settings.
    AlertDialog(
        onDismissRequest = remember(onDismiss) { { onDismiss() } },
        confirmButton = {
            AlertDialogButton(
                text = stringResource(id = R.string.go_to_app_settings),
                onClick = {
                    PermissionSettings.openSettings(context as Activity)
                    onDismiss()
                },
            )
        },
        title = {
            AlertDialogTitle(
                text = stringResource(id = R.string.settings_page_permission_denied_title),
            )
        },
        text = {
            AlertDialogText(
                text = stringResource(
                    R.string.settings_page_permission_denied_message,
                    BlockedPermissionsMessage().format(LocalContext.current, blockedPermissions),
                ),
            )
        },
        titleContentColor = AppTheme.colors.titleColor,
        textContentColor = AppTheme.colors.textColor,
        tonalElevation = 0.dp,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        ),
    )
}

@PreviewLightDark
@Composable
fun PermissionDeniedDialogLocationAndBluetoothPreview() {
    contentInAppThemeForPreview(
        content = {
            PermissionDeniedDialog(
                blockedPermissions = BlockedPermissions.LOCATION_AND_BLUETOOTH,
                onDismiss = {},
            )
        },
    )
}

/**
 * Unlike the preview above, this one is not wrapped in contentInAppThemeForPreview and renders in
 * one mode only.
 */
@Preview
@Composable
fun PermissionDeniedDialogLocationOnlyPreview() {
    PermissionDeniedDialog(
        blockedPermissions = BlockedPermissions.LOCATION,
        onDismiss = {},
    )
}
