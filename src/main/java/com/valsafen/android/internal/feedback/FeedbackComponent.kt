/*
 * Shows a feedback prompt: an image, a one-line title, a centered subtitle, then an accept button
 * and a decline button stacked in a column. FeedbackComponentDialog puts that column inside a
 * modal bottom sheet that opens fully expanded. Both functions keep no state of their own and only
 * pass the caller's callbacks through, so the caller decides what each choice does.
 */
package com.valsafen.android.internal.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.buttons.FilledButtonMedium
import com.valsafen.android.internal.buttons.GhostButtonMedium
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography

/**
 * The caller's modifier gets 16dp padding added on the inside. Neither button closes anything by
 * itself, so hiding the prompt is up to the callbacks.
 */
@Composable
fun FeedbackComponent(
    modifier: Modifier = Modifier,
    onHappyToHelpClick: () -> Unit,
    onNoThankYouClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // heightIn caps the image at 90dp tall without forcing that height, and the bottom padding
        // leaves 16dp before the title.
        Image(
            painter = painterResource(id = R.drawable.feedback_image),
            contentDescription = "My Image", // Set a proper description
            modifier = Modifier
                .padding(bottom = 16.dp)
                .heightIn(max = 90.dp),
        )
        // The title is limited to one line with an ellipsis, so long text cannot push the buttons
        // down.
        Text(
            text = stringResource(R.string.feedback_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.heading,
        )
        Text(
            text = stringResource(R.string.feedback_subtitle),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
        FilledButtonMedium(
            text = stringResource(R.string.feedback_happy_to_help),
            onClick = onHappyToHelpClick,
        )
        Spacer(modifier = Modifier.height(4.dp))
        GhostButtonMedium(
            text = stringResource(R.string.feedback_no_thank_you),
            onClick = onNoThankYouClick,
        )
    }
}

/**
 * ModalBottomSheet and its state are experimental Material 3 APIs, which is why the opt-in is
 * needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackComponentDialog(
    onBottomSheetDismiss: () -> Unit,
    onHappyToHelpClick: () -> Unit,
    onNoThankYouClick: () -> Unit,
) {
    // skipPartiallyExpanded = true means the sheet skips the half-height state and opens straight
    // to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A dismissal of the sheet is reported only through onBottomSheetDismiss. The empty dragHandle
    // removes the handle, and zero tonal elevation keeps the container exactly the surface color.
    ModalBottomSheet(
        onDismissRequest = { onBottomSheetDismiss() },
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        // No modifier is passed here, so the content gets only the default 16dp padding.
        FeedbackComponent(
            onHappyToHelpClick = onHappyToHelpClick,
            onNoThankYouClick = onNoThankYouClick,
        )
    }
}

@Preview
@Composable
private fun FeedbackComponentDialogPreview() {
    FeedbackComponentDialog(
        onBottomSheetDismiss = { },
        onHappyToHelpClick = { },
        onNoThankYouClick = { },
    )
}

@PreviewLightDark
@Composable
fun FeedbackComponentPreview() {
    // The component is wrapped in the app theme so the light and dark previews pick up the theme's
    // colors.
    contentInAppThemeForPreview {
        FeedbackComponent(
            onHappyToHelpClick = { },
            onNoThankYouClick = { },
        )
    }
}
