/*
 * Checks that AdsImpl merges the scheduled and current ads of two integrations and sends each
 * dispatched ad event only to the listeners registered for its type. Both integrations receive
 * ads::dispatchEvent as their way to report events, so what they raise goes through AdsImpl to its
 * listeners. The test then schedules, starts breaks and skips while listening, and compares the
 * recorded event log at the end.
 */
package com.valsafen.android.internal.adsmanager

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.api.event.ads.AdEventTypes
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.core.player.ads.StandInAd
import com.valsafen.android.core.player.ads.StandInAdsIntegration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AdsImplTest {

    @Test
    fun integrationsAreAggregatedAndEventsReachTheListenersOfTheirType() {
        val ads = AdsImpl()
        val first = StandInAdsIntegration(ads::dispatchEvent)
        val second = StandInAdsIntegration(ads::dispatchEvent)
        ads.addIntegration(first)
        ads.addIntegration(second)
        val seen = mutableListOf<String>()
        val onBegin = EventListener<AdEvent> { seen += "begin:" + (it.ad as StandInAd).sources }
        ads.addEventListener(AdEventTypes.AD_BEGIN, onBegin)
        ads.addEventListener(AdEventTypes.AD_END, EventListener<AdEvent> { seen += "end" })

        // One description yields one scheduled ad per integration, hence two, while no break has
        // started.
        ads.schedule(AdDescription("https://ads.test/a.xml"))
        assertEquals(2, ads.scheduledAds.size)
        assertNull(ads.currentAdBreak)
        assertFalse(ads.isPlaying)

        second.startNextBreak()
        assertTrue(ads.isPlaying)
        assertEquals(1, ads.currentAds.size)
        assertEquals(1, ads.scheduledAds.size)

        // Removing the begin listener here is why the expected log holds one begin entry although
        // two breaks start. The two end entries are expected once the skip ends playback with two
        // current ads.
        ads.removeEventListener(AdEventTypes.AD_BEGIN, onBegin)
        first.startNextBreak()
        assertEquals(2, ads.currentAds.size)
        ads.skip()
        assertFalse(ads.isPlaying)
        assertEquals(listOf("begin:https://ads.test/a.xml", "end", "end"), seen)
    }
}
