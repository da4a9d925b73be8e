package com.valsafen.android.internal.j40

import com.dravono.apps.core.data.db.room.model.event.Event

/** Resolves how a user can register for an event; null when the event offers no registration. */
class c {
    fun a(event: Event): b? {
        val form = event.registrationUrl
        val ticketing = event.ticketingUrl
        return when {
            form != null -> b.c(event.id, form)
            ticketing != null -> b.d(event.id, ticketing)
            event.isPublic -> b.a(event.id)
            event.isOrganizationEvent -> b.b_2(event.id)
            else -> null
        }
    }
}
