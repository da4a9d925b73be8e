/*
 * CueEventImpl carries a cue event's type, time and cue. The three subclasses add nothing but
 * their class, so the events can be told apart by class as well as by the type field.
 */
package com.valsafen.android.internal.cueevent

import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue
import java.util.Date

open class CueEventImpl(
    override val type: EventType<TextTrackCueEvent>,
    override val date: Date,
    override val cue: TextTrackCue,
) : TextTrackCueEvent

class EnterCueEvent(type: EventType<TextTrackCueEvent>, date: Date, cue: TextTrackCue) : CueEventImpl(type, date, cue)

class ExitCueEvent(type: EventType<TextTrackCueEvent>, date: Date, cue: TextTrackCue) : CueEventImpl(type, date, cue)

/** The update event of a cue. */
class ExpoFpMapKt(type: EventType<TextTrackCueEvent>, date: Date, cue: TextTrackCue) : CueEventImpl(type, date, cue)
