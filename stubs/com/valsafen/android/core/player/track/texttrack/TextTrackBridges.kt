// Stand-in for the video player core's text-track bridges (the native core is not available
// here): the tracks and cues that the core parses, and the events it reports on them.
package com.valsafen.android.core.player.track.texttrack

interface TextTrackCueBridge {
    val id: String
    val uid: Long
    val startTime: Double
    val endTime: Double

    /** The cue's content as JSON text. */
    val content: String

    fun setEventsListener(listener: EventsListener)

    interface EventsListener {
        fun onEnterEvent(textTrackCueBridge: TextTrackCueBridge)

        fun onExitEvent(textTrackCueBridge: TextTrackCueBridge)

        fun onUpdateEvent(textTrackCueBridge: TextTrackCueBridge)
    }
}

/** An EXT-X-DATERANGE cue: dates in epoch milliseconds, SCTE-35 data as Base64 text. */
interface DateRangeCueBridge : TextTrackCueBridge {
    val attributeClass: String?
    val startDate: Long?
    val endDate: Long?
    val duration: Double?
    val plannedDuration: Double?
    val isEndOnNext: Boolean
    val scte35Cmd: String?
    val scte35Out: String?
    val scte35In: String?

    /** The X- attributes as JSON text. */
    val customAttributes: String
}

interface TextTrackBridge {
    val id: String
    val uid: Int
    val label: String
    val language: String
    val kind: String
    val inBandMetadataTrackDispatchType: String
    val readyState: Int
    val type: String
    val source: String?
    val isForced: Boolean
    val cues: List<TextTrackCueBridge>
    val activeCues: List<TextTrackCueBridge>

    fun getMode(): String

    fun setMode(mode: String)

    fun setEventsListener(listener: EventsListener)

    interface EventsListener {
        fun onAddCue(textTrackCueBridge: TextTrackCueBridge)

        fun onRemoveCue(textTrackCueBridge: TextTrackCueBridge)

        fun onEnterCue(activeCue: TextTrackCueBridge)

        fun onExitCue(activeCue: TextTrackCueBridge)

        fun onCueChange()

        fun onChange()
    }
}

interface TextTrackListBridge {
    fun getLength(): Int

    fun getItem(index: Int): TextTrackBridge

    fun setEventsListener(listener: EventsListener)

    interface EventsListener {
        fun onAddTrack(addedTextTrackBridge: TextTrackBridge)

        fun onRemoveTrack(removedTextTrack: TextTrackBridge)

        fun onTrackListChange(textTrack: TextTrackBridge)
    }
}
