/*
 * Events of one cue. Unlike TextTrackEvent, the cue here is never null, so ENTER, EXIT and UPDATE
 * handlers can read it directly.
 */
package com.valsafen.android.api.event.track.texttrack.texttrackcue

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue

interface TextTrackCueEvent : Event {
    val cue: TextTrackCue
}

object TextTrackCueEventTypes {
    @JvmField
    val ENTER = EventType<TextTrackCueEvent>("enter")

    @JvmField
    val EXIT = EventType<TextTrackCueEvent>("exit")

    @JvmField
    val UPDATE = EventType<TextTrackCueEvent>("update")
}
