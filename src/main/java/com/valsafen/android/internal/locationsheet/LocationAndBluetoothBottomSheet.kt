package com.valsafen.android.internal.locationsheet

import com.valsafen.android.internal.b7.f
import com.valsafen.android.internal.components.BasePreview
import com.valsafen.android.internal.d7.h
import com.valsafen.android.internal.g4.d5
import com.valsafen.android.internal.l4.k
import com.valsafen.android.internal.theme.AppTheme

/**
 * Only forwards flags and callbacks; dismissal and the close button are reported to the caller and
 * not handled here.
 */
@k
internal fun LocationAndBluetoothSheet(
    onBottomSheetDismiss: () -> Unit,
    locationEnabled: Boolean,
    bluetoothEnabled: Boolean,
    onServicesStatusChanged: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    d5.a(
        onDismissRequest = { onBottomSheetDismiss() },
        sheetState = d5.n(
            true,
        ),
        containerColor = AppTheme.colors().background(),
        tonalElevation = h(0f),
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

@f
@k
private fun previewContent() {
    // Shows lambda2's fixed state, location on and Bluetooth off, without touching real services.
    BasePreview(
        content = LocationSheetComposables.lambda2,
    )
}
