/*
 * Provides the concrete text-track list events: an open base that holds the type, date and track,
 * and three subclasses that add nothing. The subclasses differ only by class, so a listener tells
 * add, remove and change apart by type check.
 */
package com.valsafen.android.internal.texttrackevents

import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEvent
import com.valsafen.android.api.player.track.texttrack.TextTrack
import java.util.Date

open class TextTrackListEventImpl(
    override val type: EventType<TextTrackListEvent>,
    override val date: Date,
    override val track: TextTrack?,
) : TextTrackListEvent

class AddTrackEventImpl(type: EventType<TextTrackListEvent>, date: Date, track: TextTrack?) : TextTrackListEventImpl(type, date, track)

class RemoveTrackEventImpl(type: EventType<TextTrackListEvent>, date: Date, track: TextTrack?) : TextTrackListEventImpl(type, date, track)

class TrackListChangeEventImpl(type: EventType<TextTrackListEvent>, date: Date, track: TextTrack?) : TextTrackListEventImpl(type, date, track)
