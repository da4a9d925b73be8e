/*
 * Picks a meeting's location drawable: one icon for virtual meetings, another for physical ones.
 */
package com.valsafen.android.internal.icons

import androidx.annotation.DrawableRes
import com.valsafen.android.internal.resources.R

/** Icons of meeting details. */
object MeetingIcons {
    @DrawableRes
    fun locationIcon(isVirtual: Boolean): Int = if (isVirtual) R.drawable.ic_meeting_virtual else R.drawable.ic_meeting_physical
}
