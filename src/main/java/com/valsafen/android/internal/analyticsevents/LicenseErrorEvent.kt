/*
 * License error event serialized as a JSON array of sequence number, type id, event time and error
 * text, with no playback position.
 */
package com.valsafen.android.internal.analyticsevents

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class LicenseErrorEvent(
    private val error: String,
    eventTime: Long = System.currentTimeMillis(),
    sequenceNumber: Long = 0
) : AnalyticsEvent(EventType2.VALSAFEN_INVALID_LICENSE, eventTime, sequenceNumber) {

    override fun serialize(): JsonElement = JsonArray().apply {
        add(sequenceNumber)
        add(eventType.id)
        add(eventTime)
        add(error)
    }
}
