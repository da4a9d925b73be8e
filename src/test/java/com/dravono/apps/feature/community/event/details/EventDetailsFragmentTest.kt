/*
 * Runs HomeActivity on its event tab against the GraphqlStandInRule backend. The rule setup seeds
 * preferences from the test's name: a signed-in user, a selected event e-1, or e-2 for
 * anEventTheUserMayNotSee, none for aFirstStart, and an "event_adverts" flag for withoutAnAdvert.
 * The tests cover term acceptance stored on the server, date ranges in the phone's zone, keeping
 * and dismissing the advert, a sponsor link, the feedback prompt, leaving at the terms, and a
 * refused event. Rule order matters: TestName fills in first, the backend seeds next, and only
 * then does the activity launch.
 */
package com.dravono.apps.feature.community.event.details

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dravono.apps.feature.meetings.upcomingmeetings.UpcomingMeetingsActivity
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.valsafen.android.internal.feedback.FeedbackFeatureStartupInitializer
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class EventDetailsFragmentTest {
    /**
     * Order -1 makes the method name readable in the backend rule's setup.
     */
    @get:Rule(order = -1)
    val test = TestName()

    /** The backend stand-in and a signed-in user who picked an event (but on a first start), before the home starts on its event tab. */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule {
        signIn()
        // The seeding keys on name prefixes, so renaming a test changes its starting state.
        if (!test.methodName.startsWith("aFirstStart")) {
            ApplicationProvider.getApplicationContext<Application>().getSharedPreferences(SelectedEventStorage.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(SelectedEventStorage.EVENT_ID, if (test.methodName.startsWith("anEventTheUserMayNotSee")) "e-2" else "e-1").commit()
        }
        // Stores true under e-1 in "event_adverts" before launch, so this test runs without the
        // advert and the feedback prompt shows instead.
        if (test.methodName.startsWith("withoutAnAdvert")) {
            ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("event_adverts", Context.MODE_PRIVATE).edit()
                .putBoolean("e-1", true).commit()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun waitFor(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun eventTabShowsTheEventTakesTheTermsAndOpensTheAgenda() {
        waitFor("Logistics Expo 2027")
        waitFor("I accept the event's code of conduct")
        rule.onNodeWithText("Accept all").performClick()
        rule.onNodeWithText("Continue").performClick()
        // Continue disappearing marks the terms as handled before the stored record is read.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Continue").fetchSemanticsNodes().isEmpty() }
        val accepted = backend.server.stored("eventViews").getJSONObject(0).getJSONArray("acceptedUserTerms")
        // The server's first eventViews record must list both term ids as accepted.
        assertEquals(listOf("t-1", "t-2"), (0 until accepted.length()).map { accepted.getString(it) })
        // Reopened, the tab shows what the server holds: the terms are not asked again.
        val tabs = rule.activity.findViewById<BottomNavigationView>(R.id.home_tabs)
        // Switching away and back rebuilds the event tab from the server, with an idle wait in
        // between so the first switch settles.
        rule.runOnUiThread { tabs.selectedItemId = R.id.home_tab_me }
        rule.waitForIdle()
        rule.runOnUiThread { tabs.selectedItemId = R.id.home_tab_event }
        waitFor("Logistics Expo 2027")
        rule.waitForIdle()
        // The terms must not be asked a second time.
        assertEquals(0, rule.onAllNodesWithText("I accept the event's code of conduct").fetchSemanticsNodes().size)

        rule.onNodeWithText("Agenda").performClick()
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivity
        // Agenda must start ProgramListActivity.
        assertEquals(ProgramListActivity::class.java.name, started.component?.className)
    }

    /** Runs [block] with the phone in Kiritimati (UTC+14), so the phone's dates differ from the event's. */
    private fun inKiritimati(block: () -> Unit) {
        // The default zone is saved here and restored in finally, so later tests keep it.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        try {
            block()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun switchTimezoneShowsTheDatesInThePhonesZone() = inKiritimati {
        // Before the switch the range reads 10 to 12 March.
        waitFor("10 Mar 2027 - 12 Mar 2027")
        rule.onNodeWithText("Switch timezone").performClick()
        // In the phone's zone the end date moves to 13 March.
        waitFor("10 Mar 2027 - 13 Mar 2027")
    }

    @Test
    fun switchingTheTimezoneKeepsTheAdvert() = inKiritimati {
        waitFor("https://img.events.example/fleetwise-banner.png")
        rule.onNodeWithText("Switch timezone").performClick()
        waitFor("10 Mar 2027 - 13 Mar 2027")
        // After the switch the advert is still there, exactly once.
        assertEquals(1, rule.onAllNodesWithText("https://img.events.example/fleetwise-banner.png").fetchSemanticsNodes().size)
    }

    @Test
    fun anEventTheUserMayNotSeeEndsItsLoading() {
        // The refusal toast marks the end of the request for e-2.
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "You are not allowed to see this event." }
        // Past the loading state's delay (150 ms).
        Thread.sleep(300)
        rule.waitForIdle()
        // No loading text may remain once the refusal has arrived.
        assertEquals(0, rule.onAllNodesWithText("Loading…").fetchSemanticsNodes().size)
    }

    @Test
    fun aFirstStartShowsTheFirstUpcomingEventTheUserAttends() {
        waitFor("Logistics Expo 2027")
        // The first start must store e-1 as the selected event.
        assertEquals("e-1", SelectedEventStorage(ApplicationProvider.getApplicationContext()).getSelectedEventId())
    }

    @Test
    fun aSponsorWithAProfileOpensItsExhibitor() {
        waitFor("Loadstar")
        // Scrolled into view before the click, since the sponsor row may sit below the visible
        // area.
        rule.onNodeWithText("Loadstar").performScrollTo().performClick()
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivity
        // The sponsor must open UpcomingMeetingsActivity.
        assertEquals(UpcomingMeetingsActivity::class.java.name, started.component?.className)
    }

    @Test
    fun aDismissedAdvertStaysHiddenWhenTheEventLoadsAgain() {
        waitFor("https://img.events.example/fleetwise-banner.png")
        rule.onNodeWithText("Close").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("https://img.events.example/fleetwise-banner.png").fetchSemanticsNodes().isEmpty() }
        // Recreating reloads the event, and the closed advert must stay hidden.
        rule.activityRule.scenario.recreate()
        waitFor("Logistics Expo 2027")
        assertEquals(0, rule.onAllNodesWithText("https://img.events.example/fleetwise-banner.png").fetchSemanticsNodes().size)
    }

    @Test
    fun withoutAnAdvertTheFeedbackPromptStartsTheFeedback() {
        waitFor("Happy to help")
        rule.onNodeWithText("Happy to help").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Happy to help").fetchSemanticsNodes().isEmpty() }
        val feedback = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences(FeedbackFeatureStartupInitializer.PREFERENCES, Context.MODE_PRIVATE)
        // Tapping the prompt must store GIVEN as true in the feedback preferences.
        assertEquals(true, feedback.getBoolean(FeedbackFeatureStartupInitializer.GIVEN, false))
    }

    @Test
    fun declinedRequiredTermsCloseTheEvent() {
        waitFor("I accept the event's code of conduct")
        // Back at the terms prompt; unlike pressBack, this does not fail when the press leaves the
        // app.
        androidx.test.espresso.Espresso.pressBackUnconditionally()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Logistics Expo 2027").fetchSemanticsNodes().isEmpty() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Leaving at the terms must clear the selected event.
        assertEquals(null, SelectedEventStorage(app).getSelectedEventId())
    }
}
