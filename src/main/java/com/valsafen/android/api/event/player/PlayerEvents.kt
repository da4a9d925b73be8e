/*
 * Player events whose concrete class fixes its own type in the constructor. Because of this, a
 * listener registered under a PlayerEventTypes key receives exactly the matching subclass, for
 * example ErrorEvent for ERROR.
 */
package com.valsafen.android.api.event.player

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventType
import java.util.Date

open class PlayerEvent(override val type: EventType<*>, override val date: Date) : Event

/**
 * errorObject holds the exception behind the failure; only the date varies per instance.
 */
class ErrorEvent(date: Date, val errorObject: Exception) : PlayerEvent(PlayerEventTypes.ERROR, date)

class PlayingEvent(date: Date) : PlayerEvent(PlayerEventTypes.PLAYING, date)

class SourceChangeEvent(date: Date) : PlayerEvent(PlayerEventTypes.SOURCECHANGE, date)

/**
 * Each key's type parameter ties its string name to one event class.
 */
object PlayerEventTypes {
    @JvmField
    val ERROR = EventType<ErrorEvent>("error")

    @JvmField
    val PLAYING = EventType<PlayingEvent>("playing")

    @JvmField
    val SOURCECHANGE = EventType<SourceChangeEvent>("sourcechange")
}
