/*
 * Holds a snapshot of whether location (GPS) and Bluetooth are switched on and exposes it as a
 * read-only StateFlow. Both checkers are queried once when the view model is built. After that,
 * the values are only re-read when refresh is called, so a screen must call refresh whenever
 * either setting may have changed.
 */
package com.dravono.apps.maps.compose.steptwo

import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.devicestatus.BluetoothEnabledChecker
import com.valsafen.android.internal.devicestatus.GpsEnabledChecker
import com.valsafen.android.internal.locationsheet.LocationAndBluetoothUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LocationAndBluetoothStatusViewModel @Inject constructor(
    private val gpsEnabledChecker: GpsEnabledChecker,
    private val bluetoothEnabledChecker: BluetoothEnabledChecker,
) : ViewModel() {

    private val mutableState = MutableStateFlow(createState())
    val state: StateFlow<LocationAndBluetoothUiState> = mutableState.asStateFlow()

    private fun createState() =
        LocationAndBluetoothUiState(
            locationEnabled = gpsEnabledChecker.isEnabled(),
            bluetoothEnabled = bluetoothEnabledChecker.isEnabled()
        )

    /**
     * Queries both checkers again and replaces the published state with the new snapshot.
     */
    fun refresh() {
        mutableState.value = createState()
    }
}
