package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the meeting-invitation screen starts from: a preselected slot, where it came from, and the target. */
@Parcelize
data class MeetingRequestParams(
    val slot: Slot?,
    val source: String?,
    val target: MeetingRequestTarget,
) : Parcelable
