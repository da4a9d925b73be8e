/*
 * The per-integration side of Ads. It mirrors Ads' queries and actions, with isPlaying named
 * isAdPlaying. Listener registration and Omid are not part of it.
 */
package com.valsafen.android.internal.ads

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.internal.InternalIntegration

/**
 * An ad integration; AdsImpl answers for all of them together.
 */
interface AdsIntegration : InternalIntegration {
    fun getCurrentAdBreak(): AdBreak?

    fun getCurrentAds(): List<Ad>

    fun getScheduledAds(): List<Ad>

    /**
     * The same question as Ads.isPlaying, answered for this integration.
     */
    fun isAdPlaying(): Boolean

    fun schedule(adDescription: AdDescription)

    fun skip()
}
