package com.valsafen.android.internal.meetingrequest

import java.time.ZonedDateTime

/**
 * One row of the upcoming meetings: when and where, its status, with whom, and the meeting of the
 * user's that it overlaps, if any (a click on the conflict button calls onViewTimeConflicts).
 */
data class k(
    val meetingId: String,
    val eventId: String,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val placeName: String?,
    val status: MeetingStatus,
    val participants: List<Participant>,
    val hasConflict: Boolean = false,
    val onViewTimeConflicts: () -> Unit = {},
) {
    /** A participant; eventPersonId is known only for the person whose meetings are shown. */
    data class Participant(val userId: String, val eventPersonId: String?, val name: String)
}
