package com.valsafen.android.internal.sessions

import com.valsafen.android.internal.sessiondetails.SessionDetailsWithConflictStatus
import javax.inject.Inject

/** Converts a session of the agenda (domain) to the data the schedule shows. */
class Navigator @Inject constructor() {
    fun convert(details: SessionDetailsWithConflictStatus): EventScope = with(details.sessionDetails) {
        EventScope(EventScope.Session(id, title, startDate, endDate, isBookmarked), details.isConflicting)
    }
}
