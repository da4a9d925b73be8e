/*
 * Wraps a text track for the player API. It keeps two cue lists, all cues and the currently active
 * ones, and dispatches a TextTrackEvent through its EventDispatcher base on every change. addCue,
 * removeCue, enterCue and exitCue update the lists and then fire an event carrying the cue. change
 * and cueChange fire without a cue. The mode is not stored here; it is read and written through
 * the Adapter.
 */
package com.valsafen.android.internal.player.track.texttrack

import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.track.texttrack.TextTrackEvent
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState
import com.valsafen.android.api.player.track.texttrack.TextTrackType
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue
import com.valsafen.android.internal.cuelist.TextTrackCueListImpl
import com.valsafen.android.internal.event.EventDispatcher
import java.util.Date

/**
 * A text track as the player's API shows it, whatever kind of track lies under it. Its mode is
 * read and set through the [Adapter] of that track.
 */
class UnifiedTextTrack(
    val id: String,
    private val uid: Int,
    val label: String,
    val language: String,
    val kind: String,
    val inBandMetadataTrackDispatchType: String,
    val readyState: TextTrackReadyState,
    private val type: TextTrackType,
    private val cues: TextTrackCueListImpl,
    private val activeCues: TextTrackCueListImpl,
    val source: String?,
    val isForced: Boolean,
    private val adapter: Adapter,
) : EventDispatcher<TextTrackEvent>(), TextTrack {

    /**
     * Supplies the mode from the underlying track. getMode and setMode only forward to it.
     */
    interface Adapter {
        fun getMode(): TextTrackMode

        fun setMode(mode: TextTrackMode)
    }

    override fun getUid() = uid

    fun getType() = type

    fun getCues(): TextTrackCueListImpl = cues

    fun getActiveCues(): TextTrackCueListImpl = activeCues

    fun getMode() = adapter.getMode()

    fun setMode(mode: TextTrackMode) {
        adapter.setMode(mode)
    }

    /**
     * Adds to the full list only. The event fires after the add, so listeners already see the cue
     * in the list.
     */
    fun addCue(cue: TextTrackCue) {
        cues.add(cue)
        fire(TextTrackEventTypes.ADDCUE, cue)
    }

    /**
     * A null cue is ignored and fires no event. The cue is removed from both lists so that a
     * removed cue cannot stay active.
     */
    fun removeCue(cue: TextTrackCue?) {
        if (cue == null) return
        cues.remove(cue)
        activeCues.remove(cue)
        fire(TextTrackEventTypes.REMOVECUE, cue)
    }

    /**
     * Adds the cue only to the active list; the full list is left as is.
     */
    fun enterCue(cue: TextTrackCue?) {
        if (cue == null) return
        activeCues.add(cue)
        fire(TextTrackEventTypes.ENTERCUE, cue)
    }

    /**
     * Removes the cue only from the active list, so it stays in the full cue list.
     */
    fun exitCue(cue: TextTrackCue?) {
        if (cue == null) return
        activeCues.remove(cue)
        fire(TextTrackEventTypes.EXITCUE, cue)
    }

    /**
     * change and cueChange carry a null cue.
     */
    fun change() = fire(TextTrackEventTypes.CHANGE, null)

    fun cueChange() = fire(TextTrackEventTypes.CUECHANGE, null)

    /**
     * Each event is a fresh object stamped with the current time.
     */
    private fun fire(eventType: EventType<TextTrackEvent>, eventCue: TextTrackCue?) {
        // The track is captured here because inside the object expression below, this refers to
        // the event itself.
        val eventTrack = this
        dispatchEvent(object : TextTrackEvent {
            override val type = eventType
            override val date = Date()
            override val track: TextTrack = eventTrack
            override val cue = eventCue
        })
    }
}
