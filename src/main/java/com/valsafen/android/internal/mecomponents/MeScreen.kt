/*
 * Renders the Me screen's list of components and, depending on the dialog state it receives, adds
 * a logout confirmation or a rating dialog on top. It holds no state of its own: which dialog
 * shows comes only from meDialogState, and every user action goes back to the caller as a MeEvent
 * through the single onItemClicked callback. A dialog therefore stays open until the caller
 * answers a dismiss event by passing a different state. The previews render the screen with sample
 * data.
 */
package com.valsafen.android.internal.mecomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.dravono.apps.android.ui.me.MeDialogAction
import com.valsafen.android.internal.alertdialog.SimpleAlertDialog
import com.valsafen.android.internal.components.CustomAlertDialog
import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.medata.sampleMeComponents
import com.valsafen.android.internal.ratinglabel.RatingEvent
import com.valsafen.android.internal.ratinglabel.RatingView
import com.valsafen.android.internal.theme.AppSpacing
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun MeScreen(
    meComponents: ImmutableList<MeComponent>,
    maskIndicator: Boolean,
    showWhiteLabel: Boolean,
    appVersion: String?,
    meDialogState: MeDialogAction,
    onItemClicked: (MeEvent) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The list is composed in every dialog state, and the when below only adds a dialog beside
        // it.
        MeComponentsView(
            meComponents = meComponents,
            maskIndicator = maskIndicator,
            showWhiteLabel = showWhiteLabel,
            version = appVersion,
            onItemClicked = onItemClicked
        )

        // Handle dialogs based on meDialogState
        when (meDialogState) {
            // Confirming sends two events in a fixed order, DismissDialog and then Logout, so the
            // caller clears the dialog state before it acts on logout.
            MeDialogAction.LogOutDialog -> {
                LogoutComponent(
                    onDismiss = { onItemClicked(MeEvent.DismissDialog) },
                    onConfirm = {
                        onItemClicked(MeEvent.DismissDialog)
                        onItemClicked(MeEvent.Logout)
                    }
                )
            }
            // This state opens the rating dialog. Closing it sends DismissRatingDialog rather than
            // DismissDialog, and each RatingEvent reaches the caller wrapped in
            // RatingEventReceived.
            MeDialogAction.ClearCacheDialog -> {
                RatingViewComponent(
                    onDialogDismiss = { onItemClicked(MeEvent.DismissRatingDialog) },
                    onRatingEvent = { onItemClicked(MeEvent.RatingEventReceived(it)) }
                )
            }
            // This state and any other add no dialog, so only the list shows, which is why the
            // screen previews use it.
            MeDialogAction.DeleteAccountDialog -> {}
            else -> {}
        }
    }
}

@Composable
fun LogoutComponent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Simple logout dialog implementation
    val title = stringResource(R.string.logout)
    val message = stringResource(R.string.logout_confirmation)
    // The logout string serves as both the title and the confirm label. Uppercasing with
    // Locale.ROOT keeps the labels the same whatever the device's language rules, such as the
    // Turkish dotted i.
    val confirmText = stringResource(R.string.logout).uppercase(Locale.ROOT)
    val dismissText = stringResource(R.string.cancel).uppercase(Locale.ROOT)

    SimpleAlertDialog(
        title = title,
        message = message,
        confirmButtonText = confirmText,
        dismissButtonText = dismissText,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}


@Composable
fun RatingViewComponent(
    onDialogDismiss: () -> Unit,
    onRatingEvent: (RatingEvent) -> Unit
) {
    // The padding comes before the clip, so it lies outside the rounded shape. The height is
    // capped at the max dimension, and wrapContentHeight lets shorter content stay short.
    val dialogModifier = Modifier
        .padding(AppSpacing.dialogPadding)
        .clip(RoundedCornerShape(dimensionResource(R.dimen.rating_dialog_corner_radius)))
        .heightIn(max = dimensionResource(R.dimen.rating_dialog_max_height))
        .wrapContentHeight()

    // Turning off the platform default width lets the modifier's padding set the dialog's width.
    val dialogProperties = DialogProperties(
        usePlatformDefaultWidth = false
    )

    // RatingView gets the same dismiss callback as the dialog, so closing from inside the view or
    // outside the dialog both send the same dismiss.
    CustomAlertDialog(
        content = {
            RatingView(hideRatingDialog = onDialogDismiss, setRatingViewEvent = onRatingEvent)
        },
        onAlertDialogDismiss = onDialogDismiss,
        modifier = dialogModifier,
        properties = dialogProperties
    )
}

@Preview
@Composable
private fun LogoutComponentPreview() {
    LogoutComponent(
        onDismiss = {},
        onConfirm = {}
    )
}

/**
 * Shows the version text with the white-label flag off.
 */
@Preview(name = "with version", showSystemUi = true)
@Composable
private fun MeScreenPreview() {
    MeScreen(
        meComponents = sampleMeComponents().toImmutableList(),
        maskIndicator = true,
        showWhiteLabel = false,
        appVersion = "Eventhub Dev 4.89.0/2000628",
        meDialogState = MeDialogAction.DeleteAccountDialog,
        onItemClicked = {}
    )
}

/**
 * Shows the white-label flag on with a null version.
 */
@Preview(name = "with powered by label", showSystemUi = true)
@Composable
private fun MeScreenPreview2() {
    MeScreen(
        meComponents = sampleMeComponents().toImmutableList(),
        maskIndicator = true,
        showWhiteLabel = true,
        appVersion = null,
        meDialogState = MeDialogAction.DeleteAccountDialog,
        onItemClicked = {}
    )
}


/**
 * The callbacks do nothing, so taps in this preview have no effect.
 */
@Preview
@Composable
private fun RatingViewComponentPreview() {
    RatingViewComponent(
        onDialogDismiss = {},
        onRatingEvent = {}
    )
}
