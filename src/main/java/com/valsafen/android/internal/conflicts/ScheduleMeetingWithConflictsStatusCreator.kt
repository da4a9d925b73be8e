package com.valsafen.android.internal.conflicts

import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.valsafen.android.internal.meetingrequest.MeetingData
import javax.inject.Inject

class ScheduleMeetingWithConflictsStatusCreator @Inject constructor() {
    /** A declined or cancelled meeting does not take place, so it conflicts with nothing. */
    suspend fun create(eventId: String, meeting: MyMeetingsQuery.Node, isConflicting: Boolean): MeetingData =
        MeetingData(eventId, meeting, isConflicting && meeting.status !in NOT_TAKING_PLACE)

    private companion object {
        val NOT_TAKING_PLACE = setOf("DECLINED", "CANCELLED")
    }
}
