/*
 * Holds the single "events" list passed to the event selection destination.
 */
package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.event.Event
import androidx.compose.runtime.internal.StabilityInferred
import java.util.ArrayList

@StabilityInferred(parameters = 0)
data class EventSelectionNavArgs(
    val events: ArrayList<Event>,
) {
    /**
     * Prints EventSelectionDestinationDestinationNavArgs instead of the class name.
     */
    override fun toString(): String = "EventSelectionDestinationDestinationNavArgs(events=$events)"
}
