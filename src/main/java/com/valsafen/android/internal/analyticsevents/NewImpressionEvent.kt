/*
 * Impression event serialized as a JSON array of sequence number, type id, event time and source;
 * sourceType is kept as a public field but is not written to the array.
 */
package com.valsafen.android.internal.analyticsevents

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valsafen.android.api.source.SourceType

class NewImpressionEvent(
    private val source: String,
    val sourceType: SourceType?,
    eventTime: Long = System.currentTimeMillis(),
    sequenceNumber: Long = 0
) : AnalyticsEvent(EventType2.NEW_IMPRESSION, eventTime, sequenceNumber) {

    override fun serialize(): JsonElement = JsonArray().apply {
        add(sequenceNumber)
        add(eventType.id)
        add(eventTime)
        add(source)
    }
}
