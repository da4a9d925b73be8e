/*
 * Tests the qualification form activity through its Compose UI, with each test launching it for
 * result with a connection id and a mode. The helpers find nodes by text substring, ignoring case.
 * idleUntil runs Robolectric's main looper and Compose in turns until a condition holds, and shown
 * and tap build on it. Tests cover loading after an error, resetting answers, the exhibitor and
 * event pickers, saving to the server, a failed save and the link to create a form. Results are
 * read from the scenario, the server's stored answers and the intents the activity starts.
 */
package com.dravono.apps.feature.qualifiers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandIn
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.valsafen.android.internal.d30.r
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URI

@RunWith(AndroidJUnit4::class)
class QualificationFormActivityTest {
    /**
     * Order 0 starts the server before the compose rule, so the activities launched in each test
     * reach it.
     */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Launched for result, so tests can read the result code the activity finishes with.
     */
    private fun open(connectionId: String, mode: r = r.a): ActivityScenario<QualificationFormActivity> =
        ActivityScenario.launchActivityForResult(
            QualificationFormActivity.createIntent(ApplicationProvider.getApplicationContext(), mode, connectionId),
        )

    /**
     * Counts nodes whose text contains text, ignoring case, and gives zero when nothing matches,
     * so absence can be checked without a failing lookup.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().size

    /**
     * Tries up to 250 times, idling the main looper and Compose and then sleeping 20 ms, so it
     * sleeps at most about 5 seconds in all; on timeout it returns quietly and leaves the failure
     * to the assertion after it.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the text and then returns the node; onNodeWithText fails if more than one node
     * matches.
     */
    private fun shown(text: String) = idleUntil { count(text) > 0 }.let { compose.onNodeWithText(text, substring = true, ignoreCase = true) }

    private fun tap(text: String) = shown(text).performScrollTo().performClick()

    /**
     * Targets the one editable node, and fails if the form shows none or more than one.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performScrollTo().performTextInput(text)

    @Test
    fun opensTheFormForTheConnectionAndRetriesAfterALoadError() {
        // The port is kept so the restarted server listens at the same address the app already
        // uses.
        val port = URI(backend.server.url).port
        backend.server.stop()
        open("u-1").use {
            shown("Something went wrong")
            backend.server = GraphqlStandIn.start(port)
            shown("Retry").performClick()
            // Two events and two exhibitors: both rows, with the next event picked.
            shown("Logistics Expo 2027")
            shown("Fleetwise")
            shown("Priya Nair")
            listOf("Interested in", "Lead stage", "Note").forEach { shown(it) }
            // Two Change buttons, one for the event row and one for the exhibitor row.
            compose.onAllNodesWithText("Change").assertCountEquals(2)
        }
    }

    @Test
    fun answersCountForResetWhileSetAndResetClearsThemAll() {
        open("u-1").use {
            tap("Drills")
            shown("Reset")
            // Unticking the only ticked option leaves nothing answered.
            tap("Drills")
            // Removing the only answer hides Reset.
            idleUntil { count("Reset") == 0 }
            assertEquals(0, count("Reset"))
            tap("Drills")
            compose.onNodeWithText("Lead").performScrollTo().performClick()
            // Of the 13 characters typed, the field keeps the first ten, so 1234567890 shows and
            // 1234567890a does not.
            type("1234567890abc")
            compose.onNode(hasSetTextAction()).assertTextContains("1234567890")
            assertEquals(0, count("1234567890a"))
            // Reset clears every answer, including the typed text.
            shown("Reset").performClick()
            idleUntil { count("Reset") == 0 }
            assertEquals(0, count("1234567890"))
        }
    }

    @Test
    fun theExhibitorAndEventPickersReloadTheForm() {
        open("u-1").use {
            shown("Interested in")
            // Index 1 is the exhibitor row's Change; picking another exhibitor replaces the form's
            // questions.
            compose.onAllNodesWithText("Change")[1].performScrollTo().performClick()
            tap("Portline")
            shown("Needs")
            assertEquals(0, count("Interested in"))
            // Index 0 is the event row's Change.
            compose.onAllNodesWithText("Change")[0].performScrollTo().performClick()
            tap("Ports Summit 2027")
            // The other event's only exhibitor has no form: no exhibitor row, the empty state.
            shown("No qualification form")
            assertEquals(1, count("Change"))
        }
    }

    @Test
    fun savingSendsTheAnswersAndFinishesWithOk() {
        open("u-1").use { scenario ->
            tap("Drills")
            type("hot")
            tap("Save")
            idleUntil { finishing(scenario) }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // Each stored answer is reduced to formId, connectionId, questionId and value, and a
            // set makes the check ignore order.
            val stored = backend.server.stored("qualificationAnswers")
            assertEquals(
                setOf("form-1 u-1 q-interest o-drills", "form-1 u-1 q-note hot"),
                (0 until stored.length()).map { stored.getJSONObject(it) }
                    .map { "${it["formId"]} ${it["connectionId"]} ${it["questionId"]} ${it["value"]}" }.toSet(),
            )
        }
    }

    @Test
    fun answersSavedForAnEventPersonShowInTheirUsersForm() {
        // The scan sheet names Priya by her event person (ep-1), her profile's qualify card by her user (u-1).
        open("ep-1", r.b("e-1")).use { scenario ->
            tap("Drills")
            tap("Save")
            idleUntil { finishing(scenario) }
        }
        // The second launch uses the user's id and still finds the saved answer, shown by Reset
        // being present.
        open("u-1", r.b("e-1")).use { shown("Reset").assertExists() }
    }

    @Test
    fun aFailedSaveShowsTheErrorAndKeepsTheAnswers() {
        open("u-1").use { scenario ->
            tap("Drills")
            shown("Reset")
            backend.server.stop()
            tap("Save")
            // With the server stopped, the save fails: the error shows, the activity stays
            // resumed, and the answer and the Save button remain.
            shown("Failed to execute GraphQL").assertExists()
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            assertEquals(1, count("Reset"))
            compose.onNodeWithText("Save", ignoreCase = true).assertExists()
        }
    }

    @Test
    fun aGivenEventWithoutFormOffersTheCreationLink() {
        open("u-1", r.b("e-2")).use { scenario ->
            // The event is given, so there is no event row to change it.
            shown("No qualification form")
            assertEquals(0, count("Change"))
            tap("Create form")
            idleUntil { peekStarted(scenario) != null }
            val started = peekStarted(scenario)!!
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            val url = started.getStringExtra(WebViewActivity.URL_KEY)!!
            // The link's path names exhibitor x-3 and its query names community c-1.
            assertTrue(url, url.contains("/logistics-community/exhibitors/x-3/qualification-forms?community=c-1"))
        }
    }

    /**
     * Starts as true; onActivity sets it from isFinishing on the main thread.
     */
    private fun finishing(scenario: ActivityScenario<QualificationFormActivity>): Boolean {
        var finishing = true
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    /**
     * Peeks without consuming, so the polling loop and the read after it see the same intent.
     */
    private fun peekStarted(scenario: ActivityScenario<QualificationFormActivity>): Intent? {
        var intent: Intent? = null
        scenario.onActivity { intent = shadowOf(it).peekNextStartedActivity() }
        return intent
    }
}
