/*
 * Shows the location and Bluetooth status content inside a modal bottom sheet. It also provides a
 * preview of that sheet. Both service flags and the status-change and close callbacks go unchanged
 * to the observing content. A dismiss request on the sheet goes to onBottomSheetDismiss.
 */
package com.valsafen.android.internal.locationsheet

import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview as BasePreview
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LocationAndBluetoothSheet(
    onBottomSheetDismiss: () -> Unit,
    locationEnabled: Boolean,
    bluetoothEnabled: Boolean,
    onServicesStatusChanged: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    // Passing true to rememberModalBottomSheetState skips the partially expanded state, so the
    // sheet opens fully. Zero tonal elevation leaves the background colour untinted.
    ModalBottomSheet(
        onDismissRequest = { onBottomSheetDismiss() },
        sheetState = rememberModalBottomSheetState(
            true,
        ),
        containerColor = AppTheme.colors.background,
        tonalElevation = Dp(0f),
        dragHandle = LocationSheetComposables.lambda1,
        content = {
            LocationAndBluetoothStatusObservingContent(
                locationEnabled = locationEnabled,
                bluetoothEnabled = bluetoothEnabled,
                onServicesStatusChanged = onServicesStatusChanged,
                onCloseButtonClicked = onCloseButtonClicked,
            )
        },
    )
}

@Preview
@Composable
private fun previewContent() {
    BasePreview(
        content = LocationSheetComposables.lambda2,
    )
}
