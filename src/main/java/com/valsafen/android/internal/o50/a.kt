/*
 * Maps each permission type to the title and description string resources its info dialog shows;
 * the when has a branch per value and no else.
 */
package com.valsafen.android.internal.o50

import com.dravono.apps.android.R
import com.valsafen.android.internal.n50.PermissionInfo
import com.valsafen.android.internal.n50.e
import javax.inject.Inject

/** Gives the texts the permission info dialog shows for each permission. */
class a @Inject constructor() {
    fun a(type: e): PermissionInfo = when (type) {
        e.POST_NOTIFICATION -> PermissionInfo(R.string.permission_notifications_title, R.string.permission_notifications_description)
        e.CAMERA -> PermissionInfo(R.string.permission_camera_title, R.string.permission_camera_description)
    }
}
