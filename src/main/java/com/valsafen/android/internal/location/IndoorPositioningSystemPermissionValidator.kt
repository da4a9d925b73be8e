package com.valsafen.android.internal.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Checks the runtime permissions that indoor positioning needs: precise location and Bluetooth scanning. */
class IndoorPositioningSystemPermissionValidator @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun hasPermissions(): Boolean = (LOCATION_PERMISSIONS + BLUETOOTH_PERMISSIONS).all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        val LOCATION_PERMISSIONS = listOf(Manifest.permission.ACCESS_FINE_LOCATION)

        /** Bluetooth needs runtime permissions from Android 12 on; before that it is granted at install. */
        val BLUETOOTH_PERMISSIONS: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                emptyList()
            }
    }
}
