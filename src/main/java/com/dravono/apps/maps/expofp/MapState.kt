package com.dravono.apps.maps.expofp

import com.valsafen.android.internal.permissions.FlowMode
import com.valsafen.android.internal.positioning.PositioningSystemConfig

/** The floor plan's state: loading, failed, or loaded with its positioning and a pending permissions flow. */
sealed class MapState {
    data object Loading : MapState()
    data object Error : MapState()

    /** [config] is null while positioning is off; [permissionState] is the flow to run, or null. */
    data class Loaded(val config: PositioningSystemConfig?, val permissionState: FlowMode?) : MapState()
}
