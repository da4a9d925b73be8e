/*
 * Drives a StandInPlayer wired to an AnalyticsReporter through PlayerReportingListener and checks
 * the reports posted to a local MockWebServer. Whether anything is sent depends on the license in
 * the shared LicenseHolder. The first test plays and fails without one and expects no request. It
 * then sets a license whose reportUrl points at the server and reads the impression and error
 * reports in arrival order. The report helper unwraps each form-encoded body into JSON, and event
 * arrays are compared by position.
 */
package com.valsafen.android.internal.analyticsevents

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.core.player.StandInPlayer
import com.valsafen.android.internal.license.License
import com.valsafen.android.internal.license.LicenseHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class AnalyticsReporterTest {
    /**
     * Bound to loopback on port 0, so the OS picks a free port; the license's reportUrl comes from
     * server.url, which carries that port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val licenses = LicenseHolder()
    private val player = StandInPlayer()

    init {
        // The returned listener is not kept; the test relies only on what constructing it with the
        // player and reporter sets up.
        PlayerReportingListener(player, AnalyticsReporter(licenses))
    }

    @After
    fun stop() = server.shutdown()

    private fun report(): com.google.gson.JsonObject {
        // Waits up to ten seconds and throws on the null when nothing arrives, so each call
        // consumes exactly one report, in the order they were posted.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"))
        val body = request.body.readUtf8()
        assertTrue(body.startsWith("report="))
        // The body is one form field: after stripping its prefix and URL-decoding, the rest is
        // parsed as a single JSON object.
        return JsonParser.parseString(URLDecoder.decode(body.removePrefix("report="), "UTF-8")).asJsonObject
    }

    @Test
    fun playbackIsReportedOnlyUnderALicence() {
        player.source = SourceDescription(listOf(TypedSource("https://media.test/live.m3u8", SourceType.HLS)))
        player.play(1.0)
        player.fail("decoder gone")
        // Playing and failing with no license set must produce no request at all.
        assertEquals(0, server.requestCount)

        licenses.setLicense(License("test-key", sendImpressions = true, reportUrl = server.url("/report").toString()))
        // Two responses are queued because two reports are expected, the impression on play and
        // the error on failure.
        repeat(2) { server.enqueue(MockResponse().setBody("ok")) }
        player.source = SourceDescription(listOf(TypedSource("https://media.test/vod.m3u8", SourceType.HLS)))
        player.play(12.5)
        val impression = report()
        player.fail("decoder gone")
        val error = report()

        val impressionEvent = impression["events"].asJsonArray[0].asJsonArray
        assertEquals(listOf(0L, 1L), listOf(impressionEvent[0].asLong, impressionEvent[1].asLong))
        assertEquals("https://media.test/vod.m3u8", impressionEvent[3].asString)
        assertEquals("application/x-mpegurl", impression["mimeType"].asString)
        assertEquals("test-key", impression["licenseKey"].asString)
        val errorEvent = error["events"].asJsonArray[0].asJsonArray
        assertEquals(listOf(1L, 4L), listOf(errorEvent[0].asLong, errorEvent[1].asLong))
        // play(12.5) shows up as 12500 in the error event, so the play position is reported in
        // milliseconds.
        assertEquals(12500L, errorEvent[3].asLong)
        assertEquals("decoder gone", errorEvent[4].asString)
        // Matching impressionId and sessionId tie the error report to the impression sent before
        // it.
        assertEquals(impression["impressionId"], error["impressionId"])
        assertEquals(impression["sessionId"], error["sessionId"])
    }

    @Test
    fun withoutImpressionsAnErrorStartsTheImpressionAndNonAsciiIsEscaped() {
        // With sendImpressions false, play alone posts nothing; the final request count of one
        // shows only the failure sent a report.
        licenses.setLicense(License("test-key", sendImpressions = false, reportUrl = server.url("/report").toString()))
        server.enqueue(MockResponse().setBody("ok"))
        player.source = SourceDescription(listOf(TypedSource("https://media.test/vod.mp4", SourceType.MP4)))
        player.play(2.0)
        player.fail("décodeur")
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        val json = URLDecoder.decode(request.body.readUtf8().removePrefix("report="), "UTF-8")
        assertTrue(json, json.contains("d\\u00e9codeur"))
        val event = JsonParser.parseString(json).asJsonObject["events"].asJsonArray[0].asJsonArray
        // Here the event begins with 0 instead of the 1 seen in the first test, where an
        // impression had been sent before the error; 2000 is play(2.0) in milliseconds.
        assertEquals(listOf(0L, 4L, 2000L), listOf(event[0].asLong, event[1].asLong, event[3].asLong))
        assertEquals(1, server.requestCount)
    }
}
