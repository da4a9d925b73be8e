package com.valsafen.android.internal.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Tells why a permission that was denied for good is needed, and offers the app's system settings to grant it. */
class PermissionSettingsDialog {
    fun show(fragment: Fragment, @StringRes message: Int) {
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
