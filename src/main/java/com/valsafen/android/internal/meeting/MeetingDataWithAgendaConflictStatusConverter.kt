/*
 * Turns a meeting fragment with a basic agenda conflict flag into the agenda's
 * meeting-with-conflict pair. It rebuilds the query node from the fragment's fields and copies
 * each participant's typename and public user.
 */
package com.valsafen.android.internal.meeting

import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.fragment.MeetingWithBasicAgendaConflict
import com.valsafen.android.internal.meetings.MeetingWithAgendaConflict
import javax.inject.Inject

class MeetingDataWithAgendaConflictStatusConverter @Inject constructor() {
    /** A meeting whose conflict status is unknown counts as not conflicting. */
    fun toMeeting(meetingWithBasicAgendaConflict: MeetingWithBasicAgendaConflict): MeetingWithAgendaConflict =
        with(meetingWithBasicAgendaConflict) {
            // The rebuilt node always gets a null hasFeedback.
            MeetingWithAgendaConflict(
                MyMeetingsQuery.Node(id, startDateTime, endDateTime, status, placeName, participants.map { MyMeetingsQuery.Participant(it.__typename, it.publicUser) }, hasFeedback = null),
                hasAgendaConflict ?: false,
            )
        }
}
