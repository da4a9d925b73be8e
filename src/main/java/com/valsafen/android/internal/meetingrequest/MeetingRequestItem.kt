package com.valsafen.android.internal.meetingrequest

import com.valsafen.android.internal.model.ParticipantStatus

/** Parts of a meeting request row. */
object MeetingRequestItem {
    /** A participant and where they stand on the meeting. */
    data class Participant(val status: ParticipantStatus, val name: String)
}
