package com.valsafen.android.internal.agenda

import com.valsafen.android.internal.meetings.MeetingWithAgendaConflict
import com.valsafen.android.internal.sessiondetails.SessionDetailsWithConflictStatus

/** One element of the user's agenda at an event: a bookmarked session or a meeting. */
sealed class Agenda

data class SessionAgenda(val sessionDetails: SessionDetailsWithConflictStatus) : Agenda()

data class MeetingAgenda(val meetingWithAgendaConflict: MeetingWithAgendaConflict) : Agenda()
