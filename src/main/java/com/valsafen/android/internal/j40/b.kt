package com.valsafen.android.internal.j40

/**
 * How a user who does not attend an event yet registers for it. [a] is the event id.
 * a: the app joins a public event for the user; b_2: the app joins an organisation's event;
 * c and d: the user registers on a page, the event's form ([f]) or an outside ticketing page.
 */
sealed class b(private val eventId: String) {
    fun a(): String = eventId

    class a(eventId: String) : b(eventId)

    class b_2(eventId: String) : b(eventId)

    class c(eventId: String, private val url: String) : b(eventId) {
        fun f(): String = url
    }

    class d(eventId: String, private val url: String) : b(eventId) {
        fun f(): String = url
    }
}
