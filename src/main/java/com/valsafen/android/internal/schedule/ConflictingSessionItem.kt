/*
 * Holds one session's conflict-status data, with its start and end already in the event time zone,
 * and exposes the session's id through Identifiable.
 */
package com.valsafen.android.internal.schedule

import com.valsafen.android.internal.model.Identifiable
import com.valsafen.android.internal.sessions.EventScope
import java.time.ZonedDateTime

/**
 * Represents a session with conflict status.
 */
data class ConflictingSessionItem(
    val sessionWithConflictStatus: EventScope,
    override val startDateTimeInEventTimezoneSetting: ZonedDateTime,
    override val endDateTimeInEventTimezoneSetting: ZonedDateTime
) : TimedScheduleItem(), Identifiable {

    /**
     * Because id is declared in the body, it is excluded from the generated equals and hashCode,
     * and copy recomputes it.
     */
    override val id: String = sessionWithConflictStatus.session.id

    override fun toString(): String =
        "SessionWithConflictStatusWrapper(sessionWithConflictStatus=" + sessionWithConflictStatus +
            ", startDateTimeInEventTimezoneSetting=" + startDateTimeInEventTimezoneSetting +
            ", endDateTimeInEventTimezoneSetting=" + endDateTimeInEventTimezoneSetting + ")"
}
