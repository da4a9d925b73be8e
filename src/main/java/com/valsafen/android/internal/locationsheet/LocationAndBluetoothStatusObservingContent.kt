/*
 * Renders the location and Bluetooth status sheet and keeps it in step with the system. The caller
 * owns both flags and supplies them. Several paths end in onServicesStatusChanged so the caller
 * can re-read status and recompose: provider and adapter broadcasts registered through
 * receiveBroadcastOnStart, the results of both settings activities, and a satisfied location
 * check. Tapping to enable location starts a coroutine that gets a checker from the Hilt entry
 * point. That check then launches a system resolution dialog, refreshes, or does nothing.
 */
package com.valsafen.android.internal.locationsheet

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.receiveBroadcastOnStart
import com.valsafen.android.internal.locationsettings.LocationSettingsResult
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Any status callback flips both flags together, so the preview alternates between all-off and
 * all-on.
 */
@Preview
@Composable
private fun LocationAndBluetoothStatusDialogPreview() {
    val locationEnabled = remember { mutableStateOf(false) }
    val bluetoothEnabled = remember { mutableStateOf(false) }
    LocationAndBluetoothStatusObservingContent(
        locationEnabled = locationEnabled.value,
        bluetoothEnabled = bluetoothEnabled.value,
        onServicesStatusChanged = {
            locationEnabled.value = !locationEnabled.value
            bluetoothEnabled.value = !bluetoothEnabled.value
        },
        onCloseButtonClicked = {},
    )
}

@Composable
internal fun LocationAndBluetoothStatusObservingContent(
    locationEnabled: Boolean,
    bluetoothEnabled: Boolean,
    onServicesStatusChanged: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    // The result code is ignored, so accepting or cancelling the resolution dialog both lead to a
    // status refresh.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
    ) {
        onServicesStatusChanged()
    }
    val enableBluetoothLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        onServicesStatusChanged()
    }
    val context = LocalContext.current
    // This scope is tied to the composition, so a pending settings check is cancelled when the
    // sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // This action is broadcast when location providers change, so toggles made outside the sheet
    // also refresh it.
    receiveBroadcastOnStart(
        action = LocationManager.PROVIDERS_CHANGED_ACTION,
        null,
        onReceive = onServicesStatusChanged,
    )
    receiveBroadcastOnStart(
        action = BluetoothAdapter.ACTION_STATE_CHANGED,
        null,
        onReceive = onServicesStatusChanged,
    )

    // Both enable callbacks go through activity results rather than changing state directly, and
    // the displayed flags change only after the caller re-reads status.
    LocationAndBluetoothContent(
        locationEnabled = locationEnabled,
        bluetoothEnabled = bluetoothEnabled,
        onEnableLocationClicked = {
            checkLocationServicesSettings(
                context = context,
                scope = coroutineScope,
                launcher = locationSettingsLauncher,
                onUpdateUi = onServicesStatusChanged
            )
        },
        onEnableBluetoothClicked = {
            enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        },
        onCloseButtonClicked = onCloseButtonClicked,
    )
}

private fun checkLocationServicesSettings(
    context: Context,
    scope: CoroutineScope,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    onUpdateUi: () -> Unit,
) {
    scope.launch {
        // The checker is looked up from the application component on each tap, not kept across
        // recompositions.
        val checker = EntryPointAccessors.fromApplication<LocationSettingsEntryPoint>(context)
            .locationSettingsChecker()
        when (val result = checker.checkLocationSettings()) {
            is LocationSettingsResult.ResolutionRequired -> requestLocationSettingsResolution(launcher, result)
            is LocationSettingsResult.Satisfied -> onUpdateUi()
            // When settings cannot be checked, no dialog appears and no refresh happens, so the
            // sheet stays unchanged.
            LocationSettingsResult.Unavailable -> Unit
        }
    }
}

// Asks the system to show the dialog that lets the user fix the location settings.
private fun requestLocationSettingsResolution(
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    result: LocationSettingsResult.ResolutionRequired,
) {
    launcher.launch(IntentSenderRequest.Builder(result.resolution).build())
}
