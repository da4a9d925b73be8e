package com.valsafen.android.internal.z00

/** The qualifier forms of a scanned connection at an event: the user's exhibitors with their forms (g). */
class c<T>(val eventId: String, private val members: List<d<T>>) {
    fun g(): List<d<T>> = members
}
