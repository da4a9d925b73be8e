package com.valsafen.android.internal.locationsettings

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** What the location settings check found. */
sealed class LocationSettingsResult {
    /** Location services are on. */
    data object Satisfied : LocationSettingsResult()

    /** Location services are off; [resolution] opens the system page where the user turns them on. */
    data class ResolutionRequired(val resolution: PendingIntent) : LocationSettingsResult()

    /** The device has no location services. */
    data object Unavailable : LocationSettingsResult()
}

/** Checks whether the device's location settings allow positioning, and how the user can fix them. */
class LocationSettingsChecker @Inject constructor(@ApplicationContext private val context: Context) {
    fun checkLocationSettings(): LocationSettingsResult {
        val locationManager = context.getSystemService(LocationManager::class.java)
            ?: return LocationSettingsResult.Unavailable
        if (LocationManagerCompat.isLocationEnabled(locationManager)) return LocationSettingsResult.Satisfied
        val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        return LocationSettingsResult.ResolutionRequired(
            PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE)
        )
    }
}
