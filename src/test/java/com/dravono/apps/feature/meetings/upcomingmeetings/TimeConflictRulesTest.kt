/*
 * Checks UpcomingMeetingsViewModel.conflictOf on meetings placed within a single day in UTC. A
 * conflict needs a strict overlap with the shown meeting, not just a shared endpoint, and a
 * declined meeting neither causes nor receives one. The shown meeting also sits in the list and
 * never counts against itself.
 */
package com.dravono.apps.feature.meetings.upcomingmeetings

import com.dravono.apps.android.coreapi.fragment.UpcomingMeeting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.ZonedDateTime

class TimeConflictRulesTest {
    private fun meeting(id: String, from: String, to: String, status: String = "ACCEPTED") = UpcomingMeeting(
        id, ZonedDateTime.parse("2027-03-10T${from}:00Z"), ZonedDateTime.parse("2027-03-10T${to}:00Z"), status, null, emptyList(),
    )

    private val shown = meeting("m-1", "13:00", "13:30")

    @Test
    fun meetingsThatOnlyTouchDoNotConflict() {
        assertNull(UpcomingMeetingsViewModel.conflictOf(shown, listOf(shown, meeting("m-2", "13:30", "14:00"), meeting("m-3", "12:30", "13:00"))))
        // 13:29 to 14:00 overlaps 13:00 to 13:30 by one minute, which is enough to be reported.
        assertEquals("m-4", UpcomingMeetingsViewModel.conflictOf(shown, listOf(shown, meeting("m-4", "13:29", "14:00")))?.id)
    }

    @Test
    fun declinedMeetingsNeitherHaveNorCauseConflicts() {
        val overlapping = meeting("m-2", "13:15", "13:45")
        assertNull(UpcomingMeetingsViewModel.conflictOf(shown, listOf(shown, meeting("m-2", "13:15", "13:45", "DECLINED"))))
        // Here the shown meeting is the declined one, checked against an accepted overlap.
        assertNull(UpcomingMeetingsViewModel.conflictOf(meeting("m-1", "13:00", "13:30", "DECLINED"), listOf(overlapping)))
    }
}
