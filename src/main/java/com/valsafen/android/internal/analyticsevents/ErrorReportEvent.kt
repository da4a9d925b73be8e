/*
 * Error event serialized as a JSON array of sequence number, type id, event time, the playback
 * position passed as currentTime, and the error text, in that order.
 */
package com.valsafen.android.internal.analyticsevents

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class ErrorReportEvent(
    private val error: String,
    private val currentTime: Long,
    eventTime: Long = System.currentTimeMillis(),
    sequenceNumber: Long = 0
) : AnalyticsEvent(EventType2.VALSAFEN_ERROR, eventTime, sequenceNumber) {

    override fun serialize(): JsonElement = JsonArray().apply {
        add(sequenceNumber)
        add(eventType.id)
        add(eventTime)
        add(currentTime)
        add(error)
    }
}
