package com.valsafen.android.internal.i50

/** A person the navigator opens: their id and the event they are seen at (null outside an event). */
data class l(val id: String, val eventId: String?) {
    companion object {
        fun a(person: q) = l(person.eventPersonId, person.eventId.ifEmpty { null })
    }
}
