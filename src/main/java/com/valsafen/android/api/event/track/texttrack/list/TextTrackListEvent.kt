/*
 * Events of a text track list. track is nullable, so handlers for any of the three kinds must
 * check for null before using it.
 */
package com.valsafen.android.api.event.track.texttrack.list

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.player.track.texttrack.TextTrack

interface TextTrackListEvent : Event {
    val track: TextTrack?
}

/**
 * Each key shares the TextTrackListEvent type and is told apart by its name.
 */
object TextTrackListEventTypes {
    @JvmField
    val ADDTRACK = EventType<TextTrackListEvent>("addtrack")

    @JvmField
    val REMOVETRACK = EventType<TextTrackListEvent>("removetrack")

    @JvmField
    val TRACKLISTCHANGE = EventType<TextTrackListEvent>("tracklistchange")
}
