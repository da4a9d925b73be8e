package com.valsafen.android.internal.cuelist

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue
import java.util.concurrent.CopyOnWriteArrayList

/** The cues of a text track, in the order added. */
class TextTrackCueListImpl : Iterable<TextTrackCue> {
    private val cues = CopyOnWriteArrayList<TextTrackCue>()

    fun add(cue: TextTrackCue) {
        cues.add(cue)
    }

    fun remove(cue: TextTrackCue?) {
        cues.remove(cue)
    }

    override fun iterator(): Iterator<TextTrackCue> = cues.iterator()
}
