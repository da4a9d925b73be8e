package com.valsafen.android.internal.event

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.EventType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps listeners per event type and hands each dispatched event to those of its type, in the
 * order they were added.
 */
open class EventDispatcher<E : Event> {
    private val listeners = ConcurrentHashMap<EventType<*>, CopyOnWriteArrayList<EventListener<*>>>()

    fun <T : E> addEventListener(type: EventType<T>, listener: EventListener<in T>) {
        listeners.getOrPut(type) { CopyOnWriteArrayList() }.add(listener)
    }

    fun <T : E> removeEventListener(type: EventType<T>, listener: EventListener<in T>) {
        listeners[type]?.remove(listener)
    }

    @Suppress("UNCHECKED_CAST")
    open fun dispatchEvent(event: E) {
        listeners[event.type]?.forEach { (it as EventListener<E>).handleEvent(event) }
    }
}
