package com.valsafen.android.internal.locationsheet

import androidx.compose.runtime.Composable

internal object LocationSheetComposables {

    // Empty drag handle, so the sheet draws none
    val lambda1: @Composable () -> Unit = {}

    /**
     * Fixed preview state with location on, Bluetooth off and no-op callbacks, so the sheet
     * renders without real services.
     */
    val lambda2: @Composable () -> Unit = {
        LocationAndBluetoothSheet(
            {},
            true,
            false,
            {},
            {},
        )
    }
}
