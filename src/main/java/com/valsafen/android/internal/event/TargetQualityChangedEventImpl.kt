package com.valsafen.android.internal.event

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent
import com.valsafen.android.api.player.track.mediatrack.quality.Quality
import java.util.Date

/**
 * A change of the target quality of a media track; [quality] is the new target, if any.
 */
abstract class TargetQualityChangedEventImpl<Q : Quality, E : AbstractTargetQualityChangedEvent<Q, E>>(
    override val type: EventType<E>,
    override val date: Date,
    val quality: Q?,
) : Event
