package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.requests.PendingRequest

/**
 * The meetings the user has with the person shown: none, a meeting request the person sent, or a meeting case (the
 * person's free slots, or meetings already booked). Default until the meeting data is known.
 */
sealed class UserMeetingData {
    object NoMeeting : UserMeetingData()

    /** A meeting the person asked for, among the [future] meetings with them. */
    data class Requested(val request: PendingRequest, val future: FutureMeetings) : UserMeetingData()

    sealed class Meeting : UserMeetingData() {
        abstract val eventId: String
        abstract val slots: List<com.valsafen.android.internal.c20.e>
        abstract val eventPersonId: String
    }

    data class AvailableSlots(
        override val eventId: String,
        override val slots: List<com.valsafen.android.internal.c20.e>,
        override val eventPersonId: String,
    ) : Meeting()

    data class FutureMeetings(
        override val eventId: String,
        override val slots: List<com.valsafen.android.internal.c20.e>,
        override val eventPersonId: String,
        val meetings: List<FutureMeeting>,
    ) : Meeting()

    companion object {
        val Default: UserMeetingData = NoMeeting
    }
}

/** A booked meeting with the person (f) and whether it waits for the user's answer (e). */
data class FutureMeeting(val meeting: com.valsafen.android.internal.n10.h, val needsAnswer: Boolean) {
    fun f() = meeting

    fun e() = needsAnswer
}
