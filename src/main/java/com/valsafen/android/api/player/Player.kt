/*
 * A player exposes its current source, its position and typed listener registration. Because the
 * listener type is declared with in-variance, an EventListener<PlayerEvent> can also be registered
 * under, for example, ERROR.
 */
package com.valsafen.android.api.player

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.player.PlayerEvent
import com.valsafen.android.api.source.SourceDescription

interface Player {
    /**
     * May be null, so callers must check it before reading its sources.
     */
    val source: SourceDescription?

    /** Playback position in seconds. */
    val currentTime: Double

    fun <E : PlayerEvent> addEventListener(type: EventType<E>, listener: EventListener<in E>)

    fun <E : PlayerEvent> removeEventListener(type: EventType<E>, listener: EventListener<in E>)
}
