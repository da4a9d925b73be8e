package com.valsafen.android.internal.analyticsevents

import com.google.gson.JsonElement

abstract class AnalyticsEvent protected constructor(
    val eventType: EventType2,
    val eventTime: Long = System.currentTimeMillis(),
    var sequenceNumber: Long = 0
) {

    /**
     * Only VALSAFEN_ERROR returns false. New types fall into the else branch and return false
     * too.
     */
    fun isImmediateEvent(): Boolean {
        return when (eventType) {
            EventType2.NEW_IMPRESSION -> true
            EventType2.VALSAFEN_INVALID_LICENSE -> true
            else -> false
        }
    }

    /**
     * Subclasses emit a JSON array. The element order is their wire format.
     */
    abstract fun serialize(): JsonElement
}
