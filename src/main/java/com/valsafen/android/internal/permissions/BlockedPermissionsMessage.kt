/*
 * Turns a blocked-permissions value into the localized name shown in the permission-denied
 * message.
 */
package com.valsafen.android.internal.permissions

import android.content.Context
import com.valsafen.android.internal.blockedpermissions.BlockedPermissions
import com.valsafen.android.internal.resources.R

/** Names the blocked permissions for the permission-denied message. */
class BlockedPermissionsMessage {
    fun format(context: Context, blockedPermissions: BlockedPermissions): String =
        when (blockedPermissions) {
            BlockedPermissions.LOCATION -> context.getString(R.string.permission_location)
            BlockedPermissions.BLUETOOTH -> context.getString(R.string.permission_bluetooth)
            // The combined case fills a two-part template with the same single names the other
            // branches return.
            BlockedPermissions.LOCATION_AND_BLUETOOTH -> context.getString(
                R.string.permission_location_and_bluetooth,
                context.getString(R.string.permission_location),
                context.getString(R.string.permission_bluetooth),
            )
        }
}
