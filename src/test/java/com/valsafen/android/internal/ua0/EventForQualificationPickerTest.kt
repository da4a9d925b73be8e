/*
 * Asserts, at one fixed instant, which event id comes back from b().b: an event that spans the
 * instant first, else the earliest upcoming one, else the one that ended most recently.
 */
package com.valsafen.android.internal.ua0

import com.valsafen.android.internal.exhibitor2.g
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZonedDateTime

class EventForQualificationPickerTest {
    private val now = ZonedDateTime.parse("2024-06-10T12:00:00Z")
    private fun event(id: String, start: String, end: String) = g(id, id, null, ZonedDateTime.parse(start), ZonedDateTime.parse(end))

    @Test
    fun picksTheRunningEventThenTheNextOneThenTheLastEnded() {
        val past = event("past", "2024-05-01T09:00:00Z", "2024-05-02T18:00:00Z")
        val later = event("later", "2024-09-01T09:00:00Z", "2024-09-02T18:00:00Z")
        val next = event("next", "2024-07-01T09:00:00Z", "2024-07-02T18:00:00Z")
        val running = event("running", "2024-06-09T09:00:00Z", "2024-06-11T18:00:00Z")
        assertEquals("running", b().b(listOf(past, later, running, next), now).q())
        // With no running event, next wins over later because it starts sooner, though later comes
        // first in the list.
        assertEquals("next", b().b(listOf(past, later, next), now).q())
        // With only ended events, the one that ended last is expected, not the older one listed
        // first.
        assertEquals("past", b().b(listOf(event("older", "2024-01-01T09:00:00Z", "2024-01-02T18:00:00Z"), past), now).q())
    }
}
