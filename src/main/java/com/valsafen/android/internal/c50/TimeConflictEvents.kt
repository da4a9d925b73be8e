package com.valsafen.android.internal.c50

import com.dravono.apps.feature.meetings.upcomingmeetings.TrackingEventName
import com.valsafen.android.internal.timeconflict.g

/** The user chose to edit the meeting; d() is the message to show. */
class c(private val message: String) : g {
    fun d(): String = message
}

/** Something to track, d(). */
class d(private val event: TrackingEventName) : g {
    fun d(): TrackingEventName = event
}

/** The sheet was closed. */
data object e : g
