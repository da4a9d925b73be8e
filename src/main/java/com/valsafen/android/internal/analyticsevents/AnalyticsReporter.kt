/*
 * Turns player errors, license errors and new impressions into events and sends each one through
 * an AnalyticsReporterTask. It keeps one impression id and a sequence counter. A NEW_IMPRESSION
 * event, or any event that arrives before an impression exists, creates a new random impression id
 * and resets the counter to 0. Every event then takes the next number. Events are dispatched only
 * when licenseHolder returns a license.
 */
package com.valsafen.android.internal.analyticsevents

import com.valsafen.android.api.source.SourceType
import com.valsafen.android.internal.analytics.AnalyticsReporterTask
import com.valsafen.android.internal.license.LicenseHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class AnalyticsReporter @JvmOverloads constructor(
    private val licenseHolder: LicenseHolder,
    private val reporterAPI: ReporterApi = ReporterApi(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private var impressionId: String? = null

    private var sequenceNumber = 0

    private fun sendEvent(
        event: AnalyticsEvent,
        callback: AnalyticsReporterTask.Callback?,
    ) {
        // Example: an error that arrives first creates an impression and gets 0; a later
        // impression resets the counter and also gets 0, and the error after it gets 1.
        if (event.eventType === EventType2.NEW_IMPRESSION || !hasImpressionId()) {
            startNewImpression()
        }
        event.sequenceNumber = sequenceNumber++.toLong()
        // The sequence number is used up even when there is no license and nothing is sent.
        licenseHolder.license()?.let { license ->
            AnalyticsReporterTask(reporterAPI, event, impressionId, license).sendReport(dispatcher, callback)
        }
    }

    fun getImpressionId(): String? {
        return impressionId
    }

    fun getSequenceNumber(): Int {
        return sequenceNumber
    }

    private fun hasImpressionId(): Boolean {
        return impressionId != null
    }

    private fun startNewImpression() {
        impressionId = UUID.randomUUID().toString()
        sequenceNumber = 0
    }

    /**
     * For internal use only
     */
    fun reportError(error: String, currentTime: Long, callback: AnalyticsReporterTask.Callback?) {
        val event = ErrorReportEvent(error, currentTime)
        sendEvent(event, callback)
    }

    /**
     * For internal use only
     */
    fun reportLicenseError(error: String, callback: AnalyticsReporterTask.Callback?) {
        val event = LicenseErrorEvent(error)
        sendEvent(event, callback)
    }

    /**
     * For internal use only
     */
    fun reportNewImpression(source: String, sourceType: SourceType?, callback: AnalyticsReporterTask.Callback?) {
        // Without sendImpressions set to true, impressions are dropped entirely and the impression
        // id and counter stay unchanged.
        if (licenseHolder.license()?.sendImpressions == true) {
            val event = NewImpressionEvent(source, sourceType)
            sendEvent(event, callback)
        }
    }
}
