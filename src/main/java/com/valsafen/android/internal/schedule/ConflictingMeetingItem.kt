/*
 * Holds one meeting's conflict-status data, with its start and end already moved into the event
 * time zone, and exposes the meeting's id through Identifiable.
 */
package com.valsafen.android.internal.schedule

import com.valsafen.android.internal.meetingrequest.MeetingData
import com.valsafen.android.internal.model.Identifiable
import java.time.ZonedDateTime

/**
 * Represents a meeting with conflict status.
 */
data class ConflictingMeetingItem(
    val meetingWithConflictStatus: MeetingData,
    override val startDateTimeInEventTimezoneSetting: ZonedDateTime,
    override val endDateTimeInEventTimezoneSetting: ZonedDateTime
) : TimedScheduleItem(), Identifiable {

    /**
     * Because id is declared in the body, it is read once from the wrapped meeting and left out of
     * the generated equals and hashCode.
     */
    override val id: String = meetingWithConflictStatus.meeting.id

    override fun toString(): String =
        "MeetingWithConflictStatusWrapper(meetingWithConflictStatus=" + meetingWithConflictStatus +
            ", startDateTimeInEventTimezoneSetting=" + startDateTimeInEventTimezoneSetting +
            ", endDateTimeInEventTimezoneSetting=" + endDateTimeInEventTimezoneSetting + ")"
}
