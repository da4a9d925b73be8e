package com.valsafen.android.api.event

import java.util.Date

/**
 * Something that happened to a player part, of one [EventType], at [date].
 */
interface Event {
    val type: EventType<*>
    val date: Date
}

/**
 * Names a kind of event; listeners are registered per type.
 */
class EventType<E : Event>(val name: String) {
    override fun toString(): String = name
}

fun interface EventListener<E : Event> {
    fun handleEvent(event: E)
}
