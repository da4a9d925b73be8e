// Stand-in for the video player's core, a renderer host that is not available here: it keeps a
// source and a play clock, fires the player events, counts what the core would count and reports
// the text tracks and cues it is given as the core's bridges do. Nothing is decoded or drawn.
package com.valsafen.android.core.player

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayerEvent
import com.valsafen.android.api.event.player.PlayingEvent
import com.valsafen.android.api.event.player.SourceChangeEvent
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.core.player.metrics.BufferedSegmentsBridge
import com.valsafen.android.core.player.metrics.MetricsBridge
import com.valsafen.android.core.player.track.texttrack.DateRangeCueBridge
import com.valsafen.android.core.player.track.texttrack.TextTrackBridge
import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge
import com.valsafen.android.core.player.track.texttrack.TextTrackListBridge
import com.valsafen.android.internal.event.EventDispatcher
import java.util.Date

class StandInPlayer(
    private val bitrate: Double = 2_000_000.0,
    private val frameRate: Int = 25,
    private val segmentSeconds: Double = 2.0,
    private val bufferAheadSeconds: Double = 6.0,
) : Player {
    private val events = EventDispatcher<PlayerEvent>()
    private var time = 0.0
    private var played = 0.0

    val textTracks = StandInTextTrackList()

    val metrics = object : MetricsBridge {
        override fun getBufferedSegments() = object : BufferedSegmentsBridge {
            private val segments = if (source == null) 0L else Math.ceil(bufferAheadSeconds / segmentSeconds).toLong()

            override fun getAmountOfBufferedAudioSegments() = segments

            override fun getAmountOfBufferedVideoSegments() = segments
        }

        override fun getCorruptedVideoFrames() = 0L

        override fun getCurrentBandwidthEstimate() = if (played > 0) bitrate else 0.0

        override fun getDroppedVideoFrames() = 0L

        override fun getTotalBytesLoaded() = ((played + if (source == null) 0.0 else bufferAheadSeconds) * bitrate / 8).toLong()

        override fun getTotalVideoFrames() = (played * frameRate).toLong()
    }

    override var source: SourceDescription? = null
        set(value) {
            field = value
            time = 0.0
            events.dispatchEvent(SourceChangeEvent(Date()))
        }

    override val currentTime: Double
        get() = time

    override fun <E : PlayerEvent> addEventListener(type: EventType<E>, listener: EventListener<in E>) =
        events.addEventListener(type, listener)

    override fun <E : PlayerEvent> removeEventListener(type: EventType<E>, listener: EventListener<in E>) =
        events.removeEventListener(type, listener)

    /** Plays [seconds] of the source: PLAYING, then the clock moves on and cues enter and exit. */
    fun play(seconds: Double) {
        checkNotNull(source) { "no source" }
        events.dispatchEvent(PlayingEvent(Date()))
        val from = time
        time += seconds
        played += seconds
        textTracks.advance(from, time)
    }

    /** The core fails, as on a stream it cannot play. */
    fun fail(message: String) {
        events.dispatchEvent(ErrorEvent(Date(), Exception(message)))
    }
}

class StandInTextTrackList : TextTrackListBridge {
    private val tracks = mutableListOf<StandInTextTrack>()
    private var listener: TextTrackListBridge.EventsListener? = null

    override fun getLength() = tracks.size

    override fun getItem(index: Int): TextTrackBridge = tracks[index]

    override fun setEventsListener(listener: TextTrackListBridge.EventsListener) {
        this.listener = listener
    }

    fun addTrack(track: StandInTextTrack) {
        tracks.add(track)
        listener?.onAddTrack(track)
    }

    fun removeTrack(track: StandInTextTrack) {
        tracks.remove(track)
        listener?.onRemoveTrack(track)
    }

    internal fun advance(from: Double, to: Double) = tracks.forEach { it.advance(from, to) }
}

class StandInTextTrack(
    override val id: String,
    override val uid: Int,
    override val type: String,
    override val label: String = "",
    override val language: String = "",
    override val kind: String = if (type == "daterange") "metadata" else "subtitles",
) : TextTrackBridge {
    override val inBandMetadataTrackDispatchType = ""
    override val readyState = 2
    override val source: String? = null
    override val isForced = false
    override val cues = mutableListOf<TextTrackCueBridge>()
    override val activeCues = mutableListOf<TextTrackCueBridge>()
    private var mode = "DISABLED"
    private var listener: TextTrackBridge.EventsListener? = null

    override fun getMode() = mode

    override fun setMode(mode: String) {
        this.mode = mode
        listener?.onChange()
    }

    override fun setEventsListener(listener: TextTrackBridge.EventsListener) {
        this.listener = listener
    }

    fun addCue(cue: StandInCue) {
        cues.add(cue)
        listener?.onAddCue(cue)
    }

    fun removeCue(cue: StandInCue) {
        cues.remove(cue)
        activeCues.remove(cue)
        listener?.onRemoveCue(cue)
    }

    /** Cues whose span takes in [to] become active, active ones that end by then exit. */
    internal fun advance(from: Double, to: Double) {
        var changed = false
        for (cue in cues.toList()) {
            val active = cue in activeCues
            val inside = cue.startTime <= to && to < cue.endTime
            if (!active && inside) {
                activeCues.add(cue)
                (cue as StandInCue).enter()
                listener?.onEnterCue(cue)
                changed = true
            } else if (active && !inside) {
                activeCues.remove(cue)
                (cue as StandInCue).exit()
                listener?.onExitCue(cue)
                changed = true
            }
        }
        if (changed) listener?.onCueChange()
    }
}

open class StandInCue(
    override val id: String,
    override val uid: Long,
    override val startTime: Double,
    override val endTime: Double,
    content: String,
) : TextTrackCueBridge {
    private var listener: TextTrackCueBridge.EventsListener? = null

    final override var content: String = content
        private set

    override fun setEventsListener(listener: TextTrackCueBridge.EventsListener) {
        this.listener = listener
    }

    internal fun enter() = listener?.onEnterEvent(this)

    internal fun exit() = listener?.onExitEvent(this)

    fun update(content: String) {
        this.content = content
        listener?.onUpdateEvent(this)
    }
}

class StandInDateRangeCue(
    id: String,
    uid: Long,
    startTime: Double,
    endTime: Double,
    override val startDate: Long?,
    override val endDate: Long? = null,
    override val attributeClass: String? = null,
    override val duration: Double? = null,
    override val plannedDuration: Double? = null,
    override val isEndOnNext: Boolean = false,
    override val scte35Cmd: String? = null,
    override val scte35Out: String? = null,
    override val scte35In: String? = null,
    override val customAttributes: String = "{}",
) : StandInCue(id, uid, startTime, endTime, "{}"), DateRangeCueBridge
