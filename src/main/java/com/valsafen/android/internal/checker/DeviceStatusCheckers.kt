package com.valsafen.android.internal.checker

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Tells whether the device's location services (GPS) are switched on. */
class GpsEnabledChecker @Inject constructor(@ApplicationContext private val context: Context) {
    fun isEnabled(): Boolean {
        val locationManager = context.getSystemService(LocationManager::class.java) ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}

/** Tells whether the device's Bluetooth adapter is switched on; a device without one has it off. */
class BluetoothEnabledChecker @Inject constructor(@ApplicationContext private val context: Context) {
    fun isEnabled(): Boolean =
        context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
}
