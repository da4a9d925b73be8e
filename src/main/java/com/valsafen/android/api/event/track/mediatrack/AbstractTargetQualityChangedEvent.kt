/*
 * Reports that a track's target qualities changed. E is the event's own type, bound recursively to
 * it.
 */
package com.valsafen.android.api.event.track.mediatrack

import com.valsafen.android.api.event.Event
import com.valsafen.android.api.player.track.mediatrack.quality.Quality
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList

interface AbstractTargetQualityChangedEvent<Q : Quality, E : AbstractTargetQualityChangedEvent<Q, E>> : Event {
    /**
     * A QualityList is read by index through length() and getItem().
     */
    fun getQualities(): QualityList<Q>
}
