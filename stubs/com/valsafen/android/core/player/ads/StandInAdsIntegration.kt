// Stand-in for an ad service integration of the video player (no ad server is available here):
// it keeps the ads scheduled on it and plays them one break at a time, reporting the ad events.
package com.valsafen.android.core.player.ads

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.api.event.ads.AdEventTypes
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.internal.ads.AdsIntegration
import java.util.Date

class StandInAd(val sources: String) : Ad

class StandInAdBreak(val ads: List<Ad>) : AdBreak

class StandInAdsIntegration(private val dispatch: (AdEvent) -> Unit) : AdsIntegration {
    private val scheduled = mutableListOf<Ad>()
    private var current: StandInAdBreak? = null

    override fun getCurrentAdBreak(): AdBreak? = current

    override fun getCurrentAds(): List<Ad> = current?.ads ?: emptyList()

    override fun getScheduledAds(): List<Ad> = scheduled.toList()

    override fun isAdPlaying() = current != null

    override fun schedule(adDescription: AdDescription) {
        scheduled.add(StandInAd(adDescription.sources))
    }

    /** Starts the next scheduled ad as a break of its own. */
    fun startNextBreak() {
        val ad = scheduled.removeFirstOrNull() ?: return
        current = StandInAdBreak(listOf(ad))
        dispatch(AdEvent(AdEventTypes.AD_BEGIN, Date(), ad))
    }

    override fun skip() {
        val ad = current?.ads?.first() ?: return
        current = null
        dispatch(AdEvent(AdEventTypes.AD_SKIP, Date(), ad))
        dispatch(AdEvent(AdEventTypes.AD_END, Date(), ad))
    }
}
