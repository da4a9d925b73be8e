/*
 * Events of a single text track. Every key in TextTrackEventTypes is typed as TextTrackEvent, so
 * all six kinds reach listeners through the same interface. Listeners read the track, and a cue
 * where one applies.
 */
package com.valsafen.android.api.event.track.texttrack

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue

/** An event of one text track; [cue] is the cue it is about, if any. */
interface TextTrackEvent : Event {
    /**
     * Unlike cue, this is never null.
     */
    val track: TextTrack
    val cue: TextTrackCue?
}

/**
 * These keys differ only by their string name. A handler registered for several of them must use
 * event.type to tell them apart.
 */
object TextTrackEventTypes {
    @JvmField
    val ADDCUE = EventType<TextTrackEvent>("addcue")

    @JvmField
    val REMOVECUE = EventType<TextTrackEvent>("removecue")

    @JvmField
    val ENTERCUE = EventType<TextTrackEvent>("entercue")

    @JvmField
    val EXITCUE = EventType<TextTrackEvent>("exitcue")

    @JvmField
    val CUECHANGE = EventType<TextTrackEvent>("cuechange")

    @JvmField
    val CHANGE = EventType<TextTrackEvent>("change")
}
