package com.valsafen.android.internal.blockedpermissions

/** The permissions the user has refused for good, which only the app's settings can grant now. */
enum class BlockedPermissions {
    LOCATION,
    BLUETOOTH,
    LOCATION_AND_BLUETOOTH,
}
