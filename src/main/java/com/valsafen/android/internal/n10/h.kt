package com.valsafen.android.internal.n10

/** A meeting with the person: its id (w), event (t), status and whether the user gave feedback on it. */
data class h(val id: String, val eventId: String, val status: String?, val hasFeedback: Boolean = false) {
    fun w(): String = id

    fun t(): String = eventId
}
