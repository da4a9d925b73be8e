package com.valsafen.android.internal.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsafen.android.internal.analyticsevents.AnalyticsReport
import java.lang.reflect.Type

/**
 * A report as one JSON object; its events are the arrays that each event serializes to.
 */
class AnalyticsReportSerializer : JsonSerializer<AnalyticsReport> {
    override fun serialize(src: AnalyticsReport, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            add("events", JsonArray().apply { src.events?.forEach { add(it.serialize()) } })
            addProperty("impressionId", src.impressionId)
            addProperty("licenseKey", src.licenseKey)
            addProperty("mimeType", src.mimeType)
            addProperty("reportingTime", src.reportingTime)
            addProperty("sessionId", src.sessionId)
            addProperty("version", src.version)
        }
}
