/*
 * A report task wraps a single event, with the impression id, licence key, session id, player
 * version and the current time. A NewImpressionEvent also carries its source's MIME type.
 * sendReport builds, serializes and form-encodes the report on the given dispatcher, then posts it
 * to the licence's report URL. Finally it passes the result to the optional callback.
 */
package com.valsafen.android.internal.analytics

import com.valsafen.android.internal.analyticsevents.AnalyticsEvent
import com.valsafen.android.internal.analyticsevents.AnalyticsReport
import com.valsafen.android.internal.analyticsevents.NewImpressionEvent
import com.valsafen.android.internal.analyticsevents.ReporterApi
import com.valsafen.android.internal.config.PlayerConfig
import com.valsafen.android.internal.license.License
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * Sends one event as a report to the licence's report URL.
 */
class AnalyticsReporterTask(
    private val api: ReporterApi,
    private val event: AnalyticsEvent,
    private val impressionId: String?,
    private val license: License,
) {
    fun interface Callback {
        fun onReportDone(sent: Boolean)
    }

    /**
     * Called inside the launched coroutine, so reportingTime is the moment of sending, not of
     * construction.
     */
    private fun buildReport(): AnalyticsReport {
        val builder = AnalyticsReport.ReportBuilder()
            .events(listOf(event))
            .impressionId(impressionId)
            .licenseKey(license.key)
            .reportingTime(System.currentTimeMillis())
            .sessionId(api.sessionId)
            .version(PlayerConfig.VERSION)
        // The smart cast works because event is a private val that cannot change between the check
        // and the use.
        if (event is NewImpressionEvent) {
            builder.mimeType(event.sourceType)
        }
        return builder.build()
    }

    fun sendReport(dispatcher: CoroutineDispatcher, callback: Callback?) {
        // A fresh scope per call that is not stored anywhere, so nothing cancels the send once it
        // has started.
        CoroutineScope(dispatcher).launch {
            // The payload is a form field whose value is URL-encoded in UTF-8. For example, a
            // serialized {"a":1} is sent as report=%7B%22a%22%3A1%7D.
            val encoded = "report=" + URLEncoder.encode(buildReport().serialize(), "UTF-8")
            val sent = api.sendReport(encoded, license.reportUrl)
            // Runs on the dispatcher's thread; with a null callback the result is dropped.
            callback?.onReportDone(sent)
        }
    }
}
