/*
 * Holds tracks in a copy-on-write list and inherits event dispatch from EventDispatcher. Iterators
 * walk a snapshot, so adding or removing tracks during iteration never throws.
 */
package com.valsafen.android.internal.tracks

import com.valsafen.android.api.event.Event
import com.valsafen.android.internal.event.EventDispatcher
import java.util.concurrent.CopyOnWriteArrayList

/** A list of tracks that dispatches its own events. */
open class TrackListImpl<T> : EventDispatcher<Event>(), Iterable<T> {
    private val tracks = CopyOnWriteArrayList<T>()

    open fun addTrack(track: T) {
        // Duplicates are kept, and removeTrack drops only the first equal match.
        tracks.add(track)
    }

    open fun removeTrack(track: T) {
        tracks.remove(track)
    }

    override fun iterator(): Iterator<T> = tracks.iterator()
}
