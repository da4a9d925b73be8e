package com.valsafen.android.internal.meetingrequest

import com.dravono.apps.android.coreapi.MyMeetingsQuery

/** A meeting as the schedule shows it; only a meeting that still takes place can be in conflict. */
data class MeetingData(val eventId: String, val meeting: MyMeetingsQuery.Node, val hasConflict: Boolean)
