/*
 * Runs the permissions flow as a state machine over a StateFlow that starts idle. onResume and
 * onLocationRequested act only while idle and pick the next state from the indoor positioning
 * permission and the GPS and Bluetooth checkers. onPermissionsResult, onCheckCompleted and
 * onDismissed overwrite the state whatever it is, and restart returns it to idle. The repository's
 * pending location request is cleared when permissions come back blocked or not granted, and is
 * read later to decide whether to wait.
 */
package com.dravono.apps.maps.compose

import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.blockedpermissions.BlockedPermissions
import com.valsafen.android.internal.checker.BluetoothEnabledChecker
import com.valsafen.android.internal.checker.GpsEnabledChecker
import com.valsafen.android.internal.location.IndoorPositioningSystemPermissionValidator
import com.valsafen.android.internal.location.LocationRequestRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class PermissionsFlowViewModel @Inject constructor(
    private val locationRequestRepository: LocationRequestRepository,
    private val gpsEnabledChecker: GpsEnabledChecker,
    private val bluetoothEnabledChecker: BluetoothEnabledChecker,
    private val indoorPositioningSystemPermissionValidator: IndoorPositioningSystemPermissionValidator,
) : ViewModel() {

    private val mutableState = MutableStateFlow<PermissionsFlowState>(PermissionsFlowState.IdleState)
    val state: StateFlow<PermissionsFlowState> = mutableState.asStateFlow()

    // Set once the location request has led to the waiting state, so it happens at most once.
    private var promptShown = false

    /**
     * Any state but IdleState counts, including End and ResetState, so the two idle-only entry
     * points do nothing until restart.
     */
    private val isNotIdle: Boolean
        get() = state.value !is PermissionsFlowState.IdleState

    /**
     * Both flags give LOCATION_AND_BLUETOOTH, one gives its single value, and neither gives null,
     * which the caller treats as nothing blocked.
     */
    private fun blockedPermissionsFor(
        locationPermissionsAskPermanentlyBlocked: Boolean,
        bluetoothPermissionsAskPermanentlyBlocked: Boolean,
    ): BlockedPermissions? = when {
        locationPermissionsAskPermanentlyBlocked && bluetoothPermissionsAskPermanentlyBlocked -> BlockedPermissions.LOCATION_AND_BLUETOOTH
        locationPermissionsAskPermanentlyBlocked -> BlockedPermissions.LOCATION
        bluetoothPermissionsAskPermanentlyBlocked -> BlockedPermissions.BLUETOOTH
        else -> null
    }

    /**
     * End(true) needs GPS and Bluetooth both on; GPS on with Bluetooth off, for example, gives
     * UnavailableState.
     */
    private fun resolveInitialState(): PermissionsFlowState {
        return if (isGpsAndBluetoothEnabled()) {
            PermissionsFlowState.End(true)
        } else {
            PermissionsFlowState.UnavailableState
        }
    }

    private fun isGpsAndBluetoothEnabled(): Boolean {
        return gpsEnabledChecker.isEnabled() && bluetoothEnabledChecker.isEnabled()
    }

    private fun isIndoorPositioningPermitted(): Boolean {
        return indoorPositioningSystemPermissionValidator.hasPermissions()
    }

    fun onCheckCompleted() {
        // True only with the permission held and both GPS and Bluetooth enabled; any one missing
        // yields End(false).
        val ipsActivated =
            isIndoorPositioningPermitted() && isGpsAndBluetoothEnabled()

        mutableState.value = PermissionsFlowState.End(ipsActivated)
    }

    fun onDismissed() {
        mutableState.value = PermissionsFlowState.ResetState
    }

    fun onPermissionsResult(
        locationPermissionsAskPermanentlyBlocked: Boolean,
        bluetoothPermissionsAskPermanentlyBlocked: Boolean,
    ) {
        val blockedPermissions = blockedPermissionsFor(
            locationPermissionsAskPermanentlyBlocked = locationPermissionsAskPermanentlyBlocked,
            bluetoothPermissionsAskPermanentlyBlocked = bluetoothPermissionsAskPermanentlyBlocked,
        )

        // A blocked permission is checked first, so the dialog shows even when indoor positioning
        // is otherwise permitted.
        val nextState = if (blockedPermissions != null) {
            // Clearing the pending flag means a later idle onLocationRequested without the
            // permission reaches End instead of WaitingState.
            locationRequestRepository.setLocationRequestPending(false)
            PermissionsFlowState.PermissionsBlockedDialog(blockedPermissions)
        } else if (isIndoorPositioningPermitted()) {
            resolveInitialState()
        } else {
            locationRequestRepository.setLocationRequestPending(false)
            PermissionsFlowState.End()
        }

        mutableState.value = nextState
    }

    fun restart() {
        mutableState.value = PermissionsFlowState.IdleState
    }

    /**
     * Re-resolves the permission state, only while the flow is idle.
     */
    fun onResume() {
        if (isNotIdle) return

        // Without the permission the flow waits; with it, GPS and Bluetooth decide between
        // End(true) and UnavailableState.
        mutableState.value = if (isIndoorPositioningPermitted()) {
            resolveInitialState()
        } else {
            PermissionsFlowState.WaitingState
        }
    }

    /**
     * Decides what to show when the location is requested, only while the flow is idle.
     * Once [promptShown] is set, the flow ends without a provider.
     */
    fun onLocationRequested() {
        if (isNotIdle) return

        // Example: a first idle call without the permission but with a pending request gives
        // WaitingState; after restart, a second call skips every check and gives End(false) even
        // if the permission is now held.
        mutableState.value = when {
            !promptShown -> {
                if (isIndoorPositioningPermitted()) {
                    resolveInitialState()
                } else if (locationRequestRepository.isLocationRequestPending()) {
                    promptShown = true
                    PermissionsFlowState.WaitingState
                } else {
                    PermissionsFlowState.End()
                }
            }

            else -> {
                PermissionsFlowState.End()
            }
        }
    }
}
