/*
 * Drives PermissionsFlowViewModel directly on Robolectric. Service state and permission grants are
 * set through shadows, then the test steps through the view model's callbacks and checks
 * state.value after each. JUnit builds a new test instance for each test, so every test starts
 * with a fresh view model that has seen no request.
 */
package com.dravono.apps.maps.compose

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.blockedpermissions.BlockedPermissions
import com.valsafen.android.internal.checker.BluetoothEnabledChecker
import com.valsafen.android.internal.checker.GpsEnabledChecker
import com.valsafen.android.internal.location.IndoorPositioningSystemPermissionValidator
import com.valsafen.android.internal.location.LocationRequestRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PermissionsFlowViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val repository = LocationRequestRepository(app)
    private val viewModel = PermissionsFlowViewModel(
        repository, GpsEnabledChecker(app), BluetoothEnabledChecker(app), IndoorPositioningSystemPermissionValidator(app),
    )

    /**
     * Switches both services together: location through the LocationManager shadow, Bluetooth
     * through the adapter's state.
     */
    private fun services(on: Boolean) {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setState(
            if (on) android.bluetooth.BluetoothAdapter.STATE_ON else android.bluetooth.BluetoothAdapter.STATE_OFF
        )
    }

    private fun grant() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
    )

    @Test
    fun firstRequestWaitsThenAskingEndsWithTheProviderOn() {
        services(true)
        // With no permissions granted yet, the first request waits instead of ending.
        viewModel.onLocationRequested()
        assertEquals(PermissionsFlowState.WaitingState, viewModel.state.value)
        viewModel.onDismissed()
        assertEquals(PermissionsFlowState.ResetState, viewModel.state.value)
        grant()
        // With the permissions granted and both flags false, the flow ends with true because the
        // services are on.
        viewModel.onPermissionsResult(false, false)
        assertEquals(PermissionsFlowState.End(true), viewModel.state.value)
    }

    @Test
    fun grantedWithServicesOffShowsThemUnavailable() {
        services(false)
        grant()
        // When permissions are granted but the services are off, the request goes straight to
        // UnavailableState.
        viewModel.onLocationRequested()
        assertEquals(PermissionsFlowState.UnavailableState, viewModel.state.value)
        viewModel.onCheckCompleted()
        assertEquals(PermissionsFlowState.End(false), viewModel.state.value)
    }

    @Test
    fun blockedPermissionsShowTheDialogAndStopAsking() {
        viewModel.onLocationRequested()
        viewModel.onDismissed()
        // Both flags true give the combined blocked value, and the repository's pending request is
        // cleared.
        viewModel.onPermissionsResult(true, true)
        assertEquals(
            PermissionsFlowState.PermissionsBlockedDialog(BlockedPermissions.LOCATION_AND_BLUETOOTH), viewModel.state.value,
        )
        assertFalse(repository.isLocationRequestPending())
        viewModel.restart()
        viewModel.onLocationRequested()
        // After restart, a new request ends at once with false instead of waiting again.
        assertEquals(PermissionsFlowState.End(false), viewModel.state.value)
    }
}
