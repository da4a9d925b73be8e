/*
 * Holds both service flags, each false until status is read.
 */
package com.valsafen.android.internal.locationsheet

data class LocationAndBluetoothUiState(
    val locationEnabled: Boolean = false,
    val bluetoothEnabled: Boolean = false,
)
