/*
 * Follows agenda data from the backend into the schedule list. Sessions and meetings are fetched,
 * wrapped with a conflict flag and converted by AgendaUiConverter into items in the event's time
 * zone. ScheduleListGenerator then groups them under day headers, with a past-items toggle first.
 * One DateProvider with a fixed clock is given to the client, the generator and
 * PastMeetingToggleResolver, so every step judges what is past against the same instant.
 */
package com.valsafen.android.internal.schedule

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.valsafen.android.internal.agenda.MeetingAgenda
import com.valsafen.android.internal.agenda.SessionAgenda
import com.valsafen.android.internal.conflicts.ScheduleMeetingWithConflictsStatusCreator
import com.valsafen.android.internal.meetings.MeetingWithAgendaConflict
import com.valsafen.android.internal.schedulehelpers.DayHeadersSeparatedListGenerator
import com.valsafen.android.internal.schedulehelpers.PastMeetingToggleResolver
import com.valsafen.android.internal.sessiondetails.SessionDetailsWithConflictStatus
import com.valsafen.android.internal.sessions.Navigator
import com.valsafen.android.internal.time.DateProvider
import com.valsafen.android.internal.timezone.EventTimezoneSetting
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

@RunWith(AndroidJUnit4::class)
class AgendaScheduleTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    @Test
    fun agendaFromTheServerIsShownInTheEventZoneByDayWithThePastToggle() = runBlocking {
        // The clock is fixed, so which items count as past is the same on every run.
        val dates = DateProvider().apply { clock = Clock.fixed(Instant.parse("2027-03-10T12:30:00Z"), ZoneOffset.UTC) }
        val api = standInCoreClient(dates)
        val sessions = api.getSessionsByProgramIds(listOf("s-1", "s-2"), "e-1").blockingFirst()
        val meetings = api.getMyMeetings("e-1").blockingFirst().meetings.nodes

        val zone = EventTimezoneSetting(ZoneId.of("Europe/Berlin"))
        val converter = AgendaUiConverter(Navigator(), ScheduleMeetingWithConflictsStatusCreator())
        // The conflict flags are set by the test here, not computed: sessions are marked not
        // conflicting and meetings conflicting.
        val agenda = sessions.map { SessionAgenda(SessionDetailsWithConflictStatus(it, isConflicting = false)) } +
            meetings.map { MeetingAgenda(MeetingWithAgendaConflict(it, isConflicting = true)) }
        val items = agenda.map { converter.convertAgenda("e-1", zone, it) }
        val keynote = items.first { (it as? ConflictingSessionItem)?.id == "s-1" }
        // The start time comes out with the Berlin zone and its +01:00 offset, so the converter
        // applies the event's zone rather than UTC or the device zone.
        assertEquals("2027-03-10T10:00+01:00[Europe/Berlin]", keynote.startDateTimeInEventTimezoneSetting.toString())

        val generator = ScheduleListGenerator(dates, PastMeetingToggleResolver(dates), DayHeadersSeparatedListGenerator())
        // describe turns each item into a comparable label: a header's display title, an
        // Identifiable's id, and otherwise toString, which is how the toggle appears.
        fun describe(list: List<ScheduleItem>) = list.map {
            when (it) {
                is ScheduleHeader -> it.displayTitle()
                is Identifiable -> (it as Identifiable).id
                else -> it.toString()
            }
        }
        // Both sessions and m-3 (November) have ended by 12:30Z: hidden until past items are enabled.
        assertEquals(listOf("PastMeetingToggle(enablePastItems=false)", "Wednesday, 10 March", "m-1", "Thursday, 11 March", "m-2"),
            describe(generator.generateList(items, enablePastItems = false)))
        // With past items enabled, the ended items come back under their own days. The days stay
        // in time order, and the toggle stays first while recording that it is on.
        assertEquals(listOf("PastMeetingToggle(enablePastItems=true)", "Friday, 20 November", "m-3", "Wednesday, 10 March", "s-1", "s-2", "m-1", "Thursday, 11 March", "m-2"),
            describe(generator.generateList(items, enablePastItems = true)))
    }
}

/**
 * The alias makes the Identifiable check inside describe refer to the model type.
 */
private typealias Identifiable = com.valsafen.android.internal.model.Identifiable
