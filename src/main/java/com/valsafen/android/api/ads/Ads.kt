package com.valsafen.android.api.ads

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.api.source.addescription.AdDescription

interface Ad

interface AdBreak

interface Omid

/**
 * The ads of a player: listeners per ad event type, and the state of its ad integrations.
 */
interface Ads {
    fun <T : AdEvent> addEventListener(type: EventType<T>, listener: EventListener<in T>)

    fun <T : AdEvent> removeEventListener(type: EventType<T>, listener: EventListener<in T>)

    fun getCurrentAdBreak(): AdBreak?

    fun getCurrentAds(): List<Ad>

    fun getScheduledAds(): List<Ad>

    fun getOmid(): Omid

    fun isPlaying(): Boolean

    fun schedule(adDescription: AdDescription)

    fun skip()
}
