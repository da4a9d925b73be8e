package com.valsafen.android.internal.i50

/**
 * A person the navigator opens: their id, the event they are seen at (null outside an event), their user id (null
 * without an app account) and whether they are a recorded contact.
 */
data class l(val id: String, val eventId: String?, val userId: String? = null, val isContact: Boolean = false) {
    companion object {
        fun a(person: q) = l(person.eventPersonId, person.eventId.ifEmpty { null }, person.userId, person.isContact)
    }
}
