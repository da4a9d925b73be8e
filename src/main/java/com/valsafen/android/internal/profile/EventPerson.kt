package com.valsafen.android.internal.profile

/** A person at an event (eventId; null in the community): the user they are, as the signed-in user sees them. */
data class EventPerson(val id: String, val eventId: String?, val user: x0?, val sessions: List<com.valsafen.android.internal.j30.g> = emptyList(),
    val exhibitors: List<com.valsafen.android.internal.b30.a> = emptyList())

/** The event person under the name the person profile facade reads it by. */
typealias c0 = EventPerson
