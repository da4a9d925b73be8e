package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The meeting that another one overlaps, with its times as shown. */
@Parcelize
data class TimeConflict(val meetingId: String, val title: String, val startsAt: String, val endsAt: String) : Parcelable
