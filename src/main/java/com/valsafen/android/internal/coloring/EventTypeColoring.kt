package com.valsafen.android.internal.coloring

/** The colour of an event type, for marking the selected day of the visit calendar. */
fun interface EventTypeColoring {
    fun getDefaultColor(): Int
}
