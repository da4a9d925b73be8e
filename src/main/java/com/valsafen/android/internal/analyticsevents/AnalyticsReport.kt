/*
 * Holds one analytics report and assembles it step by step: ReportBuilder writes into a single
 * AnalyticsReport whose setters are private, and build returns that same instance. serialize
 * registers AnalyticsReportSerializer with ValsaFenSerializer the first time any report is
 * serialized, then turns the report into a string through JsonUtil.jsonStringifyAscii.
 */
package com.valsafen.android.internal.analyticsevents

import com.valsafen.android.api.source.SourceType
import com.valsafen.android.internal.jsonutil.JsonUtil
import com.valsafen.android.internal.serialization.AnalyticsReportSerializer
import com.valsafen.android.internal.util.gson.ValsaFenSerializer

class AnalyticsReport private constructor() {

    var events: List<AnalyticsEvent>? = null
        private set
    var impressionId: String? = null
        private set
    var licenseKey: String? = null
        private set
    var mimeType: String? = null
        private set
    var reportingTime: Long = 0
        private set
    var sessionId: String? = null
        private set
    var version: String? = null
        private set


    /**
     * Each setter changes the wrapped report and returns the builder so calls chain; build makes
     * no copy, so a setter called after build still changes the report it returned.
     */
    class ReportBuilder(private val report: AnalyticsReport = AnalyticsReport()) {

        fun events(events: List<AnalyticsEvent>?) = apply {
            report.events = events
        }

        fun impressionId(impressionId: String?) = apply {
            report.impressionId = impressionId
        }

        fun licenseKey(licenseKey: String?) = apply {
            report.licenseKey = licenseKey
        }

        /**
         * A null mime type is stored as "unknown", so mimeType is non-null once either overload
         * has run.
         */
        fun mimeType(mimeType: String?) = apply {
            report.mimeType = mimeType ?: "unknown"
        }

        /**
         * The same "unknown" fallback applies when sourceType is null or its getMimeType returns
         * null.
         */
        fun mimeType(sourceType: SourceType?) = apply {
            report.mimeType = sourceType?.getMimeType() ?: "unknown"
        }

        fun reportingTime(reportingTime: Long) = apply {
            report.reportingTime = reportingTime
        }

        fun sessionId(sessionId: String?) = apply {
            report.sessionId = sessionId
        }

        fun version(version: String?) = apply {
            report.version = version
        }

        fun build(): AnalyticsReport {
            return report
        }
    }

    companion object {
        /**
         * Shared by every report in the process; once it is set, later serialize calls skip the
         * registration.
         */
        private var serializerRegistered = false
    }

    fun serialize(): String {
        // By having this method within AnalyticsReport, registration of the serializer will always
        // be done when a report instance is serialized.
        if (!serializerRegistered) {
            ValsaFenSerializer.registerTypeAdapter(
                AnalyticsReport::class.java,
                AnalyticsReportSerializer(),
                false
            )
            serializerRegistered = true
        }
        return JsonUtil.jsonStringifyAscii(this)
    }
}
