/*
 * Drives the session list screen on Robolectric against the backend rule's server. Rows are read
 * by forcing a layout of the list and polling the main looper until the expected rows appear. The
 * tests cover search and format filters with the count label and analytics events, time rendering
 * and opening a session's playlist, bookmark toggling with its refusal message, merging paged
 * results in start order, and the error state when the server is down.
 */
package com.dravono.apps.feature.sessions.list

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistActivity
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistArgs
import com.dravono.apps.android.R as AppR
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.feature.sessions.R
import com.valsafen.android.internal.analytics.AnalyticsSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import java.util.TimeZone
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The session list, opened through ProgramListActivity.createIntent (nothing built opens it yet). */
@RunWith(AndroidJUnit4::class)
class ProgramListActivityTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    @Before
    fun setUp() {
        // AnalyticsSink.sent is read through the class, so it outlives a single test; clearing it
        // first means each test's list holds only its own events.
        AnalyticsSink.sent.clear()
    }

    private fun launch() = ActivityScenario.launch<ProgramListActivity>(
        ProgramListActivity.createIntent(ApplicationProvider.getApplicationContext(), "v-1", ContentContext.Event("e-1"), "Logistics Expo 2027", Color.RED)
    )

    /**
     * onActivity runs the block on the main thread and returns after it, so the captured list is
     * filled before it is returned.
     */
    private fun ActivityScenario<ProgramListActivity>.rows(): List<String> {
        var rows = emptyList<String>()
        onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.program_items)
            // Without a real layout pass the RecyclerView has no row children; measuring it and
            // laying it out 5000 pixels tall lets the rows bind, so childCount can be compared
            // with the expected count.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 5000)
            // A row without a chat_session_title view is read as a TextView itself; any other kind
            // of row view would make the cast throw.
            rows = (0 until list.childCount).map { list.getChildAt(it).let { row -> (row.findViewById<TextView>(AppR.id.chat_session_title) ?: row as TextView).text.toString() } }
        }
        return rows
    }

    /** The row (title, time, bookmark) of the session [title]. */
    private fun ProgramListActivity.row(title: String): View = findViewById<RecyclerView>(R.id.program_items).children
        .single { it.findViewById<TextView>(AppR.id.chat_session_title)?.text == title }.let { (it as ViewGroup).getChildAt(0) }

    /**
     * Makes up to 250 tries, idling the main looper and sleeping 20 ms between them, so work on
     * other threads gets at least 5 seconds before the test fails.
     */
    private fun ActivityScenario<ProgramListActivity>.idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("Not reached in time")
    }

    private fun ActivityScenario<ProgramListActivity>.text(id: Int): String {
        var text = ""
        onActivity { text = it.findViewById<TextView>(id).text.toString() }
        return text
    }

    @Test
    fun searchesAndFiltersTheEventsSessionsAndReportsCountFiltersAndAnalytics() {
        launch().use { scenario ->
            scenario.idleUntil { scenario.rows().size == 5 }
            assertEquals("5 sessions", scenario.text(R.id.program_count))
            // Setting the text runs the search: of the five sessions, two match "ing".
            scenario.onActivity { it.findViewById<EditText>(R.id.program_search).setText("ing") }
            scenario.idleUntil { scenario.rows().size == 2 }
            scenario.onActivity { activity ->
                val filters = activity.findViewById<LinearLayout>(R.id.program_filters)
                // The filter row holds one CheckBox per format in this order, so checking child 1
                // selects LIVE_STREAM and narrows the two search hits to one.
                assertEquals(listOf("Format: PHYSICAL", "Format: LIVE_STREAM", "Format: ON_DEMAND"), (0 until filters.childCount).map { (filters.getChildAt(it) as CheckBox).text })
                (filters.getChildAt(1) as CheckBox).isChecked = true
            }
            scenario.idleUntil { scenario.rows() == listOf("Routing at scale") }
            assertEquals("1 session", scenario.text(R.id.program_count))
            // Exactly one search event and one filter event are expected, in that order, each
            // carrying the event and view ids.
            assertEquals(
                listOf(
                    "session_list_search" to mapOf("eventId" to "e-1", "viewId" to "v-1", "query" to "ing"),
                    "session_list_filter" to mapOf("eventId" to "e-1", "viewId" to "v-1", "filter" to "LIVE_STREAM"),
                ),
                AnalyticsSink.sent,
            )
        }
    }

    @Test
    fun aRowShowsItsTimeInTheDevicesZoneAndOpensItsSession() {
        // TimeZone.setDefault changes the whole JVM, so the old zone is saved here and restored in
        // finally even when an assertion fails.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            launch().use { scenario ->
                scenario.idleUntil { scenario.rows().size == 5 }
                scenario.onActivity { activity ->
                    val routing = activity.row("Routing at scale")
                    assertEquals("10 Mar 12:00", routing.findViewById<TextView>(AppR.id.chat_session_time).text.toString())
                    routing.performClick()
                    val playlist = shadowOf(activity).nextStartedActivity
                    assertEquals(ProgramPlaylistActivity::class.java.name, playlist.component?.className)
                    // The playlist args carry the list's view, context and title, an empty third
                    // value, and the clicked session's id s-2.
                    assertEquals(ProgramPlaylistArgs("v-1", ContentContext.Event("e-1"), "", "Logistics Expo 2027", "s-2"), ProgramPlaylistArgs.fromBundle(playlist.extras!!))
                }
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aRowsBookmarkTogglesThroughTheBookmarkUseCase() {
        signIn()
        launch().use { scenario ->
            scenario.idleUntil { scenario.rows().size == 5 }
            // A full session's bookmark is refused; the next bookmark that succeeds hides the reason.
            scenario.onActivity { it.row("Routing at scale").findViewById<Button>(AppR.id.chat_session_bookmark).performClick() }
            scenario.idleUntil { scenario.text(R.id.program_error) == "No seats left" }
            // The user had bookmarked the keynote: its button takes the bookmark off.
            scenario.onActivity { it.row("Opening keynote").findViewById<Button>(AppR.id.chat_session_bookmark).performClick() }
            // Each try looks the row up again through onActivity, so the button checked is the one
            // bound at that moment.
            scenario.idleUntil {
                var text = ""
                scenario.onActivity { text = it.row("Opening keynote").findViewById<Button>(AppR.id.chat_session_bookmark).text.toString() }
                text == "Bookmark"
            }
            scenario.idleUntil {
                var visibility = View.VISIBLE
                scenario.onActivity { visibility = it.findViewById<View>(R.id.program_error).visibility }
                visibility == View.GONE
            }
            // The server keeps plannings as a JSON array; the single s-1 entry must now have
            // isBookmarked false, which shows the toggle reached the backend.
            assertFalse(backend.server.stored("plannings").let { p -> (0 until p.length()).map { p.getJSONObject(it) } }.single { it.getString("id") == "s-1" }.getBoolean("isBookmarked"))
        }
    }

    @Test
    fun mergesPagesKeepingParallelSessionsInStartOrder() {
        // With at most two sessions per page, the five rows arrive over three pages (2, 2, 1), so
        // the order checked below depends on merging them.
        backend.server.maxPageSize = 2
        launch().use { scenario ->
            scenario.idleUntil { scenario.rows().size == 5 }
            // s-1 and s-5 both start at 09:00 and come on the same page; s-4 (09:30) on the next.
            assertEquals(listOf("Opening keynote", "Customs clinic", "Fleet data workshop", "Routing at scale", "Warehouse robotics (replay)"), scenario.rows())
        }
    }

    @Test
    fun showsTheErrorWhenTheBackendCannotBeReached() {
        backend.server.stop()
        launch().use { scenario ->
            scenario.idleUntil { scenario.text(R.id.program_error).isNotEmpty() }
            scenario.onActivity { activity ->
                assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.program_error).visibility)
                assertEquals(View.GONE, activity.findViewById<View>(R.id.program_loader).visibility)
            }
        }
    }
}
