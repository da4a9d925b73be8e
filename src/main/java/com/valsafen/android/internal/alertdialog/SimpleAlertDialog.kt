/*
 * Shows a Material 3 alert dialog with a title, a message and two buttons. It keeps its own
 * visibility in remembered state, so it hides itself after either button or an outside dismissal,
 * then passes the choice to the caller's callback.
 */
package com.valsafen.android.internal.alertdialog

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppTheme

@Composable
fun SimpleAlertDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts true and lasts only while this call stays in composition. Nothing sets it back to
    // true, so once hidden the dialog stays gone until the call leaves composition and returns.
    val isShow = remember { mutableStateOf(true) }
    if (isShow.value) {
        // Back press and outside taps are both enabled, and both reach onDismissRequest.
        AlertDialog(
            onDismissRequest = {
                isShow.value = false
                onDismiss()
            },
            confirmButton = {
                AlertDialogButton(confirmButtonText) {
                    // Hiding runs before the callback, so the dialog closes even if onConfirm does
                    // nothing.
                    isShow.value = false
                    onConfirm()
                }
            },
            dismissButton = {
                AlertDialogButton(dismissButtonText) {
                    isShow.value = false
                    onDismiss()
                }
            },
            title = {
                AlertDialogTitle(title)
            },
            text = {
                AlertDialogText(message)
            },
            titleContentColor = AppTheme.colors.dialogTitle,
            textContentColor = AppTheme.colors.dialogText,
            tonalElevation = 0.dp,
            properties = DialogProperties(true, true)
        )
    }
}

@Preview
@Composable
fun SimpleAlertDialogPreview() {
    contentInAppThemeForPreview {
        SimpleAlertDialog("Title", "Message", "OK", "Cancel", {}, {})
    }
}
