/*
 * Renders the permission flow, choosing one screen for each state emitted by
 * PermissionsFlowViewModel. Each screen's callbacks report back to the view model, which moves to
 * its next state. The mode picks the call that starts the flow. On the end state, the caller gets
 * providerOn and the view model is restarted for the next run.
 */
package com.dravono.apps.maps.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dravono.apps.maps.compose.PermissionsFlowState.End as EndState
import com.dravono.apps.maps.compose.PermissionsFlowState.PermissionsBlockedDialog as PermissionsBlockedState
import com.dravono.apps.maps.compose.PermissionsFlowState.ResetState
import com.dravono.apps.maps.compose.PermissionsFlowState.UnavailableState
import com.dravono.apps.maps.compose.PermissionsFlowState.WaitingState
import com.dravono.apps.maps.compose.steptwo.LocationAndBluetoothStatusViewModel
import com.valsafen.android.internal.permissions.FlowMode

@Composable
internal fun PermissionsFlowContent(
    mode: FlowMode,
    flowFinished: (providerOn: Boolean) -> Unit,
    permissionsViewModel: PermissionsFlowViewModel = viewModel()) {
    val flowState by permissionsViewModel.state.collectAsState()
    // Keyed on mode, so the starting call runs on first composition and again only when mode
    // changes; any other mode starts nothing and shows whatever state is current.
    LaunchedEffect(mode) {
        when (mode) {
            FlowMode.Default -> permissionsViewModel.onLocationRequested()
            FlowMode.UserInteraction -> permissionsViewModel.onResume()
            else -> {}
        }
    }
    // Bound to a local so the is-branches can smart-cast and read blockedPermissions and
    // providerOn.
    when (val state = flowState) {
        // Both confirm and dismiss hand control back to the view model.
        WaitingState -> com.valsafen.android.internal.stepone.StepOneLocationDialog(
            { permissionsViewModel.onCheckCompleted() },
            { permissionsViewModel.onDismissed() }
        )

        ResetState -> PrivilegeAsk(
            onPermissionResult = { locationBlocked: Boolean, bluetoothBlocked: Boolean -> permissionsViewModel.onPermissionsResult(locationBlocked, bluetoothBlocked) }
        )

        UnavailableState -> {
            // A second view model supplies the flags shown in the sheet, and its refresh lambda is
            // the only call here that asks it to update them.
            val viewModel = viewModel<LocationAndBluetoothStatusViewModel>()
            val locationState by viewModel.state.collectAsState()
            com.valsafen.android.internal.locationsheet.LocationAndBluetoothSheet(
                { permissionsViewModel.onCheckCompleted() },
                locationState.locationEnabled,
                locationState.bluetoothEnabled,
                { viewModel.refresh() },
                { permissionsViewModel.onCheckCompleted() }
            )
        }

        is PermissionsBlockedState -> {
            com.valsafen.android.internal.blocked.PermissionDeniedDialog(state.blockedPermissions) { permissionsViewModel.onCheckCompleted() }
        }

        is EndState -> {
            // The effect below is keyed on Unit and never restarts, so this reads the latest
            // flowFinished even if the caller passes a new lambda.
            val flowFinishedCallback by rememberUpdatedState(flowFinished)
            LaunchedEffect(Unit) {
                // The caller is told first, then the view model restarts; for example, End with
                // providerOn true calls flowFinished(true).
                flowFinishedCallback(state.providerOn)
                permissionsViewModel.restart()
            }
        }

        else -> {}
    }
}

@Composable
private fun PrivilegeAsk(onPermissionResult: (locationBlocked: Boolean, bluetoothBlocked: Boolean) -> Unit) {
    // Keep the same callback instance while onPermissionResult is unchanged
    val permissionResultCallback = remember(onPermissionResult) {
        { locationBlocked: Boolean, bluetoothBlocked: Boolean -> onPermissionResult(locationBlocked, bluetoothBlocked) }
    }
    val firstStepLocationPermissionHandler =
        com.valsafen.android.internal.mc0.b(permissionResultCallback)

    // Keyed on the returned handler object, so a different instance reruns the call.
    LaunchedEffect(firstStepLocationPermissionHandler) {
        firstStepLocationPermissionHandler.a()
    }
}
