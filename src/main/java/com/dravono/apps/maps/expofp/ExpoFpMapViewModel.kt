package com.dravono.apps.maps.expofp

import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.checker.BluetoothEnabledChecker
import com.valsafen.android.internal.checker.GpsEnabledChecker
import com.valsafen.android.internal.location.IndoorPositioningSystemPermissionValidator
import com.valsafen.android.internal.permissions.FlowMode
import com.valsafen.android.internal.positioning.ExpoFpMapInitData
import com.valsafen.android.internal.positioning.PositioningSystemConfig
import com.valsafen.android.internal.zc0.PelveVikInitialConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The floor plan's state. The plan loads ([onPrimaryAction]) or fails ([onSecondaryAction]); a
 * loaded plan of an event with indoor positioning first runs the location and Bluetooth
 * permissions flow, and positioning starts once that flow has finished with both allowed ([onToggled]).
 */
class ExpoFpMapViewModel @AssistedInject constructor(
    private val permissionValidator: IndoorPositioningSystemPermissionValidator,
    private val gpsEnabledChecker: GpsEnabledChecker,
    private val bluetoothEnabledChecker: BluetoothEnabledChecker,
    @Assisted private val initData: ExpoFpMapInitData,
) : ViewModel() {
    private val state = MutableStateFlow<MapState>(MapState.Loading)

    fun mapState(): StateFlow<MapState> = state.asStateFlow()

    fun onPrimaryAction() {
        if (state.value !is MapState.Loading) return
        val positioning = initData.positioningProviderParams != null
        state.value = MapState.Loaded(config = null, permissionState = if (positioning) FlowMode.Default else null)
    }

    fun onSecondaryAction() {
        state.value = MapState.Error
    }

    /** Positioning runs only when its permissions are granted and GPS and Bluetooth are on. */
    fun onToggled() {
        val providerOn = permissionValidator.hasPermissions() &&
            gpsEnabledChecker.isEnabled() && bluetoothEnabledChecker.isEnabled()
        val config = initData.positioningProviderParams?.takeIf { providerOn }?.let {
            PositioningSystemConfig(PelveVikInitialConfig(it.token, it.secret))
        }
        state.value = MapState.Loaded(config = config, permissionState = null)
    }

    @AssistedFactory
    interface MapViewModelFactory {
        fun create(initData: ExpoFpMapInitData): ExpoFpMapViewModel
    }
}
