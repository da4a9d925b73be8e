package com.valsafen.android.internal.sessions

import java.time.ZonedDateTime

/** A session as the schedule shows it, with its conflict status. */
data class EventScope(val session: Session, val isConflicting: Boolean) {
    data class Session(
        val id: String,
        val title: String,
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime,
        val isBookmarked: Boolean,
    )
}
