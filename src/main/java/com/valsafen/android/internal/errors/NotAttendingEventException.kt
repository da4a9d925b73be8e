package com.valsafen.android.internal.errors

import com.dravono.apps.core.data.db.room.model.event.Event

/** The action needs the user to attend the event; [event] is null when it was not at hand. */
class NotAttendingEventException(
    val eventId: String,
    val event: Event? = null,
) : IllegalStateException("The user does not attend event $eventId")
