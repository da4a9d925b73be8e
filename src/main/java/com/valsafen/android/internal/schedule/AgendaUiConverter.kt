/*
 * Turns one agenda entry, either a session or a meeting, into a schedule item whose start and end
 * times are given in the event's time zone. convertAgenda is the only public entry point, and it
 * picks a private converter by the agenda's subtype. Each converter first builds a conflict-status
 * object through an injected collaborator. It then moves the start and end instants into
 * eventTimezoneSetting.zoneId and wraps all three values in ConflictingSessionItem or
 * ConflictingMeetingItem.
 */
package com.valsafen.android.internal.schedule

import com.valsafen.android.internal.agenda.Agenda
import com.valsafen.android.internal.agenda.MeetingAgenda
import com.valsafen.android.internal.agenda.SessionAgenda
import com.valsafen.android.internal.conflicts.ScheduleMeetingWithConflictsStatusCreator
import com.valsafen.android.internal.meetings.MeetingWithAgendaConflict
import com.valsafen.android.internal.sessiondetails.SessionDetailsWithConflictStatus
import com.valsafen.android.internal.sessions.Navigator
import com.valsafen.android.internal.timezone.EventTimezoneSetting
import javax.inject.Inject

/**
 * Converts the agenda to a timed schedule item.
 */
class AgendaUiConverter @Inject constructor(
    private val sessionDomainToUiDataConverter: Navigator,
    private val scheduleMeetingWithConflictsStatusCreator: ScheduleMeetingWithConflictsStatusCreator
) {

    /**
     * Convert a meeting agenda element to a timed schedule item.
     */
    private suspend fun convertMeetingAgendaElement(
        eventId: String,
        eventTimezoneSetting: EventTimezoneSetting,
        meetingDataWithAgendaConflictStatus: MeetingWithAgendaConflict
    ): ConflictingMeetingItem {
        // The meeting, its isConflicting flag and eventId go to the creator, and
        // ConflictingMeetingItem later takes its id from the result.
        val meetingWithConflictStatus = scheduleMeetingWithConflictsStatusCreator.create(
            eventId,
            meetingDataWithAgendaConflictStatus.meeting,
            meetingDataWithAgendaConflictStatus.isConflicting
        )
        // withZoneSameInstant keeps the moment and changes only the zone, so 10:00Z in a +02:00
        // zone becomes 12:00+02:00. These times come from the input meeting, not from the created
        // status object.
        val startTimeInEventTimezone =
            meetingDataWithAgendaConflictStatus.meeting.startDateTime.withZoneSameInstant(eventTimezoneSetting.zoneId)
        val endTimeInEventTimezone =
            meetingDataWithAgendaConflictStatus.meeting.endDateTime.withZoneSameInstant(eventTimezoneSetting.zoneId)
        return ConflictingMeetingItem(
            meetingWithConflictStatus,
            startTimeInEventTimezone,
            endTimeInEventTimezone
        )
    }

    /**
     * Convert a session agenda element to a timed schedule item.
     */
    private fun convertSessionAgendaElement(
        eventId: String,
        eventTimezoneSetting: EventTimezoneSetting,
        sessionDetailsWithConflictStatus: SessionDetailsWithConflictStatus
    ): ConflictingSessionItem {
        // Unlike the meeting path, the times below are read from the converted object's session
        // rather than from the input.
        val sessionWithConflictStatus = sessionDomainToUiDataConverter.convert(sessionDetailsWithConflictStatus)
        val startTimeInEventTimezone =
            sessionWithConflictStatus.session.startDateTime.withZoneSameInstant(eventTimezoneSetting.zoneId)
        val endTimeInEventTimezone =
            sessionWithConflictStatus.session.endDateTime.withZoneSameInstant(eventTimezoneSetting.zoneId)
        return ConflictingSessionItem(
            sessionWithConflictStatus,
            startTimeInEventTimezone,
            endTimeInEventTimezone
        )
    }

    /**
     * Convert an agenda to a timed schedule item.
     */
    suspend fun convertAgenda(
        eventId: String,
        eventTimezoneSetting: EventTimezoneSetting,
        agenda: Agenda
    ): TimedScheduleItem {
        // This when is returned as an expression with no else branch. It compiles only while these
        // two branches cover every Agenda subtype, so a new subtype needs its own branch here.
        return when (agenda) {
            is SessionAgenda -> convertSessionAgendaElement(
                eventId,
                eventTimezoneSetting,
                agenda.sessionDetails
            )
            is MeetingAgenda -> convertMeetingAgendaElement(
                eventId,
                eventTimezoneSetting,
                agenda.meetingWithAgendaConflict
            )
        }
    }
}
