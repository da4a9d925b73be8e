/*
 * Wraps a scanned user as a scan list item; scannedUser returns that same user.
 */
package com.valsafen.android.internal.scanlist

import com.dravono.apps.feature.scan.offline.list.ScannedUser

data class ScannedUserWrapper(val user: ScannedUser) : ScanListItem() {
    val scannedUser: ScannedUser
        get() = user
}
