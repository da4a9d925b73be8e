package com.valsafen.android.internal.locationsheet

import com.valsafen.android.internal.l4.k

internal object LocationSheetComposables {

    // Empty drag handle, so the sheet draws none
    val lambda1: @k () -> Unit = {}

    /**
     * Fixed preview state with location on, Bluetooth off and no-op callbacks, so the sheet
     * renders without real services.
     */
    val lambda2: @k () -> Unit = {
        LocationAndBluetoothSheet(
            {},
            true,
            false,
            {},
            {},
        )
    }
}
