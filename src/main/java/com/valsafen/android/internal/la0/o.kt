package com.valsafen.android.internal.la0

import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.i50.k

/** A person entity's analytics name (a) and the context it is seen in (b), if it names one. */
object o {
    fun a(person: k): String = when (person) {
        is k.a -> "contact:${person.contactId}"
        is k.b -> "event_person:${person.eventPersonId}"
        is k.c -> "user:${person.userId}"
    }

    fun b(person: k): PersonContext? = when (person) {
        is k.a -> person.eventId?.let { PersonContext.Event(it) }
        is k.b -> person.personContext
        is k.c -> person.eventId?.let { PersonContext.Event(it) }
    }
}
