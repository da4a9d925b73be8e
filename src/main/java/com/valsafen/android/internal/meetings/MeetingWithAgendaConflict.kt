package com.valsafen.android.internal.meetings

import com.dravono.apps.android.coreapi.MyMeetingsQuery

/** A meeting of the agenda and whether it overlaps another agenda element. */
data class MeetingWithAgendaConflict(val meeting: MyMeetingsQuery.Node, val isConflicting: Boolean)
