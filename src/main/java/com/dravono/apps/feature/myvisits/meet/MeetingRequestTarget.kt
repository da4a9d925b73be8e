package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whom a meeting request goes to: participants at an event, or an exhibitor's team. */
@Parcelize
data class MeetingRequestTarget(
    val eventId: String,
    val exhibitorId: String?,
    val participants: List<MeetingRequestTargetParticipant>,
) : Parcelable
