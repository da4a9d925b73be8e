package com.valsafen.android.internal.mc0

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import com.valsafen.android.internal.location.IndoorPositioningSystemPermissionValidator.Companion.BLUETOOTH_PERMISSIONS
import com.valsafen.android.internal.location.IndoorPositioningSystemPermissionValidator.Companion.LOCATION_PERMISSIONS

/**
 * Asks for the indoor-positioning permissions (location and Bluetooth) in one system request.
 * [a] shows the request.
 */
class FirstStepLocationPermissionHandler internal constructor(
    private val launcher: ActivityResultLauncher<Array<String>>,
) {
    fun a() {
        launcher.launch((LOCATION_PERMISSIONS + BLUETOOTH_PERMISSIONS).toTypedArray())
    }
}

/**
 * Remembers the permission request of the flow's first step. When the user answers, [onResult]
 * gets which of the two groups is now blocked for good: refused, and Android no longer shows a
 * rationale for it, so only the app's settings can grant it.
 */
@Composable
fun b(
    onResult: (locationPermanentlyBlocked: Boolean, bluetoothPermanentlyBlocked: Boolean) -> Unit,
): FirstStepLocationPermissionHandler {
    val activity = LocalContext.current.findActivity()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        fun blocked(permissions: List<String>) = permissions.any { permission ->
            results[permission] == false &&
                (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }
        onResult(blocked(LOCATION_PERMISSIONS), blocked(BLUETOOTH_PERMISSIONS))
    }
    return remember(launcher) { FirstStepLocationPermissionHandler(launcher) }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
