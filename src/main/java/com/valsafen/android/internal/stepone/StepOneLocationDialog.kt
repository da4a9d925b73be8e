/*
 * Shows the step-one content in a Material 3 modal bottom sheet and forwards the sheet's dismiss
 * request and the content's button click to the caller. The sheet does not close itself on either
 * event; it stays up while the caller keeps composing this function.
 */
package com.valsafen.android.internal.stepone

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StepOneLocationDialog(
    onBottomSheetDismiss: () -> Unit,
    onNextButtonClick: () -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // onDismissRequest fires on a scrim tap, back press or swipe down; the caller must stop
    // composing the dialog for it to disappear.
    ModalBottomSheet(
        onDismissRequest = { onBottomSheetDismiss() },
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {
            BottomSheetDefaults.DragHandle()
        }
    ) {
        StepOneLocationContent(
            onNextButtonClick = { onNextButtonClick() }
        )
    }
}

@Preview
@Composable
private fun StepOneLocationDialogPreview() {
    contentInAppThemeForPreview {
        StepOneLocationDialog(
            onBottomSheetDismiss = { },
            onNextButtonClick = { }
        )
    }
}
