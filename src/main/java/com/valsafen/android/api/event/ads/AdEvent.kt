/*
 * Ad events carry the ad they concern, which may be null. AdEventTypes holds the typed keys that
 * listeners are registered under through Ads.
 */
package com.valsafen.android.api.event.ads

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventType
import java.util.Date

/**
 * Open, so subclasses can add fields and still be delivered to AdEvent listeners.
 */
open class AdEvent(override val type: EventType<*>, override val date: Date, val ad: Ad?) : Event

object AdEventTypes {
    @JvmField
    val AD_BEGIN = EventType<AdEvent>("adbegin")

    @JvmField
    val AD_END = EventType<AdEvent>("adend")

    @JvmField
    val AD_SKIP = EventType<AdEvent>("adskip")
}
