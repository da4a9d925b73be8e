/*
 * Launches UpcomingMeetingsActivity through its user and exhibitor intents against the local
 * GraphQL server and checks what the screen shows. The tests cover the meetings with one person
 * and the click through to that person, ended meetings being left out, times in the device zone,
 * the time-conflict sheet, and the network error with retry. Each test stores its scenario in a
 * field, so tearDown closes it even when an assertion fails. Results are awaited by polling either
 * the Compose semantics tree or the view model's state inside onActivity.
 */
package com.dravono.apps.feature.meetings.upcomingmeetings

import android.app.Application
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandIn
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment
import com.dravono.apps.feature.meetings.R
import androidx.core.content.IntentCompat
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.i50.k
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class UpcomingMeetingsActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val backend = GraphqlStandInRule()

    /**
     * Holds whichever activity a test launched so tearDown can close it; stays null if no launch
     * happened.
     */
    private var scenario: ActivityScenario<UpcomingMeetingsActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    /**
     * Polls for up to 5 s instead of calling onNodeWithText directly, which would fail at once
     * while the node is not there yet.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPersonsMeetingsLoadAndTheirNameOpensThePerson() {
        scenario = ActivityScenario.launch(UpcomingMeetingsActivity.createUserIntent(app, "u-1", "e-1", "ep-1"))
        waitForText("Accepted by Priya Nair")
        rule.onNodeWithText("Waiting for Omar Haddad").assertDoesNotExist() // m-2 is not with Priya
        // The subtitle is read on the main thread through onActivity and polled until it shows the
        // event's name.
        rule.waitUntil(5_000) { var subtitle: CharSequence? = null; scenario!!.onActivity { subtitle = it.getToolbar().subtitle }; subtitle == "Logistics Expo 2027" }

        rule.onNodeWithText("Accepted by Priya Nair").performClick()
        rule.waitForIdle()
        // Reading nextStartedActivity consumes the intent.
        val person = shadowOf(app).nextStartedActivity
        assertEquals(PeopleCarouselActivity::class.java.name, person.component!!.className)
        // single() fails unless the people list holds exactly one entry.
        assertEquals("u-1", (IntentCompat.getParcelableArrayListExtra(person, "people", k::class.java)!!.single() as k.c).userId)
    }

    @Test
    fun aMeetingThatHasEndedIsLeftOut() {
        // The user's only meeting with Mei Tanaka (m-3) was last November.
        scenario = ActivityScenario.launch(UpcomingMeetingsActivity.createUserIntent(app, "u-3", "e-1", "ep-2"))
        var state: RequestState? = null
        // Only Success ends the wait, so a loading state is not taken for the result; an empty
        // list then means the ended meeting was dropped.
        rule.waitUntil(5_000) { scenario!!.onActivity { state = it.viewModel.state.value!!.e() }; state is RequestState.Success }
        assertEquals(RequestState.Success(emptyList()), state)
    }

    @Test
    fun timesShowInTheDevicesZone() {
        val zone = TimeZone.getDefault()
        // The default zone is swapped before launch so the screen formats times in it, and it is
        // restored in finally so later tests keep the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            scenario = ActivityScenario.launch(UpcomingMeetingsActivity.createUserIntent(app, "u-1", "e-1", "ep-1"))
            // Berlin is UTC+1 here, so 13:00 UTC is shown as 14:00.
            waitForText("Wed 10 Mar, 14:00 – 14:30") // m-1: 13:00-13:30 UTC
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anOverlappingMeetingOpensTheConflictSheetWhoseEditShowsTheMessage() {
        // Book the user a meeting (13:15-13:45) that overlaps m-1 (13:00-13:30), as the booking screen does.
        standInCoreClient()
            .createMeeting(listOf("ep-3"), "e-1", "p-2", "slot-3", null).blockingGet()
        // Launched only after blockingGet has returned, so the first load already includes the new
        // overlapping meeting.
        scenario = ActivityScenario.launch(UpcomingMeetingsActivity.createExhibitorIntent(app, "x-1", "e-1"))
        waitForText("View time conflicts")
        rule.onNodeWithText("View time conflicts").performClick()
        waitForText("Edit meeting")
        // Checks that the sheet was added as a fragment, not only that its text rendered.
        scenario!!.onActivity { activity ->
            assert(activity.supportFragmentManager.fragments.any { it is TimeConflictBottomSheetFragment })
        }
        // The sheet's dialog is not laid out under Robolectric: its button is clicked through its semantics.
        rule.onNodeWithText("Edit meeting").performSemanticsAction(SemanticsActions.OnClick)
        val message = "Reschedule or cancel one of the meetings at Booth B12 from the meeting details."
        rule.waitForIdle()
        // Polling covers the toast being posted some time after the click.
        rule.waitUntil(5_000) { ShadowToast.showedToast(message) }
    }

    @Test
    fun anUnreachableBackendShowsTheNetworkErrorAndRetryLoads() {
        val port = backend.server.url.substringAfter("127.0.0.1:").substringBefore("/").toInt()
        // With the server stopped, the first load fails as unreachable.
        backend.server.stop()
        scenario = ActivityScenario.launch(UpcomingMeetingsActivity.createExhibitorIntent(app, "x-1", "e-1"))
        lateinit var errorView: View
        rule.waitUntil(5_000) {
            var shown = false
            scenario!!.onActivity { errorView = it.findViewById(R.id.errorView); shown = errorView.visibility == View.VISIBLE }
            shown
        }
        scenario!!.onActivity { activity ->
            assertEquals(RequestState.NetworkFailure, activity.viewModel.state.value!!.e())
            // The list is hidden while the error view shows.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.upcomingMeetingsListView).visibility)
        }
        // Restarted on the old port, so the retry reaches it without the client being set up
        // again.
        backend.server = GraphqlStandIn.start(port)
        // getChildAt(3) relies on the retry button being the fourth child of the error view; a
        // change to that layout breaks this step.
        scenario!!.onActivity { (errorView as android.view.ViewGroup).getChildAt(3).performClick() } // the retry button
        waitForText("Accepted by Priya Nair")
        // After the retried load succeeds, the error view is hidden again.
        scenario!!.onActivity { assertEquals(View.GONE, errorView.visibility) }
    }
}
