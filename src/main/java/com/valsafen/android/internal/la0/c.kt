package com.valsafen.android.internal.la0

import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.repository.EventsRepository
import javax.inject.Inject

/** Whether the signed-in user is only a guest at an event (known and not attending): a guest books no meetings there. */
class c @Inject constructor(private val eventsRepository: EventsRepository) {
    fun a(eventId: String): Boolean = eventsRepository.getEvent(eventId)?.isAttending == false
}

/** The event a person is shown at, for the guest check; empty outside an event. */
fun a(person: k): String = person.c().orEmpty()
