package com.valsafen.android.internal.ua0

import com.valsafen.android.internal.exhibitor2.g
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Picks the event a qualification form opens for when none is given: the event running now, else
 * the next one to start, else the one that ended last. An empty list has no event to pick.
 */
class b @Inject constructor() {
    fun b(events: List<g>, now: ZonedDateTime = ZonedDateTime.now()): g =
        events.firstOrNull { !now.isBefore(it.startDate) && !now.isAfter(it.endDate) }
            ?: events.filter { it.startDate.isAfter(now) }.minByOrNull { it.startDate }
            ?: events.maxByOrNull { it.endDate }
            ?: throw NoSuchElementException("No event to qualify the connection at")
}
