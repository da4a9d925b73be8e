/*
 * Holds preview content. The first lambda renders the status content with location off and
 * Bluetooth on, and the second passes it to y7.a.
 */
package com.valsafen.android.internal.locationsheet

import com.valsafen.android.internal.g4.y7
import com.valsafen.android.internal.l4.k

internal object StatusContentComposables {

    val lambda1: @k () -> Unit = {
        LocationAndBluetoothStatusContent(
            false,
            true,
            {},
            {},
            {},
        )
    }

    val lambda2: @k () -> Unit = {
        y7.a(
            content = StatusContentComposables.lambda1,
        )
    }
}
