/*
 * Drives the session playlist screen on Robolectric with a signed-in user. It polls the main
 * looper until a predicate on the activity holds, and forces a layout of the playlist RecyclerView
 * to read its rows. The tests follow the selected session through the title, banner analytics and
 * link, the playlist sheet and back handling, removed entries, pushed time updates, the automatic
 * move to the first session after the chosen one ends, and retry after a failed load. The view
 * model is reached through the first fragment, for state the views do not show.
 */
package com.dravono.apps.feature.sessions.playlist

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandIn
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.MvvmFragment
import com.dravono.feature.sessions.R
import com.valsafen.android.internal.analytics.AnalyticsSink
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.o20.SessionRealtimeStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.ZonedDateTime
import java.util.TimeZone

/** The session playlist, opened through ProgramPlaylistActivity.createIntent (nothing built opens it yet). */
@RunWith(AndroidJUnit4::class)
class ProgramPlaylistActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val backend = GraphqlStandInRule()

    @Before
    fun setUp() {
        // AnalyticsSink.sent is shared through the class, so it is cleared before each test; the
        // banner assertions compare the whole list.
        AnalyticsSink.sent.clear()
        signIn()
    }

    @After
    fun tearDown() {
        // Clears the stored session that signIn() left behind; commit writes synchronously, so the
        // clear is done before the next test starts.
        app.getSharedPreferences(StoredSessionManager.PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit()
    }

    private fun launch() = ActivityScenario.launch<ProgramPlaylistActivity>(
        ProgramPlaylistActivity.createIntent(app, ProgramPlaylistArgs("v-1", ContentContext.Event("e-1"), "p-1", "Live now"))
    )

    /**
     * Up to 400 tries with 20 ms sleeps give at least 8 seconds. The predicate runs inside
     * onActivity on the main thread, so it may read views and view model state directly.
     */
    private fun ActivityScenario<ProgramPlaylistActivity>.idleUntil(done: (ProgramPlaylistActivity) -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            var met = false
            onActivity { met = done(it) }
            if (met) return
            Thread.sleep(20)
        }
        throw AssertionError("Not reached in time")
    }

    /**
     * Assumes the activity's first fragment is an MvvmFragment holding a ProgramPlaylistViewModel;
     * anything else there makes the casts throw.
     */
    private fun ProgramPlaylistActivity.viewModel() =
        (supportFragmentManager.fragments.first() as MvvmFragment<*, *>).viewModel as ProgramPlaylistViewModel

    /**
     * The 1000 by 3000 pixel layout is what creates the row children, so childCount reflects the
     * rows that have bound.
     */
    private fun ProgramPlaylistActivity.rows(): RecyclerView = findViewById<RecyclerView>(R.id.recycler).also {
        it.measure(0, 0)
        it.layout(0, 0, 1000, 3000)
    }

    @Test
    fun showsTheFirstLiveSessionWithItsBannerThenTheChosenOneAndRemovesOne() {
        launch().use { scenario ->
            scenario.idleUntil { it.title == "Customs clinic" && it.rows().childCount == 2 }
            scenario.onActivity { activity ->
                assertEquals("Customs clinic", activity.findViewById<TextView>(R.id.program_title).text)
                assertTrue(activity.findViewById<TextView>(R.id.program_time).text.endsWith(" · LIVE_STREAM"))
                // The shown banner is tracked; only a click on it opens it.
                val ad = mapOf("eventId" to "e-1", "adId" to "https://fleetwise.example/expo")
                // Comparing a pair checks both at once: a single shown event, and no activity
                // started before the click.
                assertEquals(listOf("banner_ad_shown" to ad) to null, AnalyticsSink.sent.toList() to shadowOf(activity).nextStartedActivity)
                activity.findViewById<View>(R.id.program_advert).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val opened = shadowOf(activity).nextStartedActivity
                assertEquals("banner_ad_clicked" to ad, AnalyticsSink.sent.last())
                assertEquals(Intent.ACTION_VIEW to "https://fleetwise.example/expo", opened.action to opened.dataString)
                // The banner opens the playlist sheet; back closes it first and leaves the screen open.
                val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.layoutPlaylist))
                activity.findViewById<View>(R.id.bannerImage).performClick()
                // A second of looper time lets the sheet's state change settle before the state is
                // read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
                activity.onBackPressedDispatcher.onBackPressed()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertEquals(BottomSheetBehavior.STATE_COLLAPSED to false, sheet.state to activity.isFinishing)
                // Clicking the second row selects Routing at scale, which the next wait checks
                // through the title.
                activity.rows().getChildAt(1).performClick()
            }
            scenario.idleUntil { it.title == "Routing at scale" }
            scenario.onActivity { activity ->
                assertEquals("Routing at scale", activity.findViewById<TextView>(R.id.program_title).text)
                // Remove takes Customs clinic out of the playlist; its bookmark stays as it was.
                activity.rows().getChildAt(0).findViewById<View>(R.id.playlist_program_remove).performClick()
            }
            scenario.idleUntil { it.rows().childCount == 1 }
            scenario.onActivity { assertEquals(listOf("s-2"), it.viewModel().state.items.map { item -> item.id }) }
            // Reads the stored plannings array and checks that the first s-5 entry is still not
            // bookmarked.
            assertFalse(backend.server.stored("plannings").let { p -> (0 until p.length()).map { p.getJSONObject(it) } }.first { it.getString("id") == "s-5" }.getBoolean("isBookmarked"))
        }
    }

    @Test
    fun removingAnotherSessionDoesNotReportTheBannerAgain() {
        launch().use { scenario ->
            scenario.idleUntil { it.title == "Customs clinic" && it.rows().childCount == 2 }
            scenario.onActivity { it.rows().getChildAt(1).findViewById<View>(R.id.playlist_program_remove).performClick() }
            scenario.idleUntil { it.rows().childCount == 1 }
            val ad = mapOf("eventId" to "e-1", "adId" to "https://fleetwise.example/expo")
            // The list still holds only the first shown event, so a change to the playlist does
            // not count as showing the banner again.
            assertEquals(listOf("banner_ad_shown" to ad), AnalyticsSink.sent.toList())
        }
    }

    @Test
    fun opensOnItsSessionWithTheViewsBannerAndShowsTimesInTheDevicesZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // With an empty third argument and s-2 as the session id, the screen opens on that
            // session rather than the first one.
            ActivityScenario.launch<ProgramPlaylistActivity>(
                ProgramPlaylistActivity.createIntent(app, ProgramPlaylistArgs("v-1", ContentContext.Event("e-1"), "", "Agenda", "s-2"))
            ).use { scenario ->
                scenario.idleUntil { it.title == "Routing at scale" && it.rows().childCount == 2 }
                scenario.onActivity { activity ->
                    assertEquals("10 Mar 2027, 12:00 – 10 Mar 2027, 13:00 · LIVE_STREAM", activity.findViewById<TextView>(R.id.program_time).text.toString())
                    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.program_advert).visibility)
                    // Other rows show their title and start time, joined by a dot.
                    assertEquals("Customs clinic · 10 Mar 2027, 10:00",
                        activity.rows().getChildAt(0).findViewById<TextView>(R.id.playlist_program_title).text.toString())
                }
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun timeUpdatesReachEverySessionOfThePlaylist() {
        launch().use { scenario ->
            scenario.idleUntil { it.viewModel().hasState() && it.viewModel().state.items.size == 2 }
            val later = ZonedDateTime.parse("2027-03-10T12:30:00Z")
            // s-2 is the second session: its stream is collected while the first one's stays open.
            SessionRealtimeStandIn.push(com.valsafen.android.internal.d20.e("s-2", null, later))
            // Waits until the pushed end time reaches s-2's item in the view model; the assertion
            // that follows repeats the check so a mismatch reports both values.
            scenario.idleUntil { it.viewModel().state.items.first { item -> item.id == "s-2" }.endTime == later }
            scenario.onActivity { assertEquals(later, it.viewModel().state.items.first { item -> item.id == "s-2" }.endTime) }
        }
    }

    @Test
    fun movesOnToTheFirstSessionThreeSecondsAfterTheChosenOneEnds() {
        launch().use { scenario ->
            scenario.idleUntil { it.rows().childCount == 2 }
            scenario.onActivity { it.rows().getChildAt(1).performClick() }
            scenario.idleUntil { it.title == "Routing at scale" }
            // Moves the selected session's end to one second from now.
            SessionRealtimeStandIn.push(com.valsafen.android.internal.d20.e("s-2", null, ZonedDateTime.now().plusSeconds(1)))
            // An end time within five seconds proves the push was applied before the title is
            // checked.
            scenario.idleUntil { it.viewModel().state.selected?.endTime?.isBefore(ZonedDateTime.now().plusSeconds(5)) == true }
            // Right after the update the chosen session is still shown, because its end plus three
            // seconds has not passed yet.
            scenario.onActivity { assertEquals("Routing at scale", it.title) }
            // The switch is due about four seconds after the push (one second to the end, then
            // three), well inside the 8-second wait.
            scenario.idleUntil { it.title == "Customs clinic" }
        }
    }

    @Test
    fun offersRetryWhenTheBackendCannotBeReachedAndLoadsOnRetry() {
        // The port is kept so the restarted server listens at the same address as before.
        val port = java.net.URI(backend.server.url).port
        backend.server.stop()
        launch().use { scenario ->
            scenario.idleUntil { it.findViewById<View>(R.id.retryButton).visibility == View.VISIBLE }
            backend.server = GraphqlStandIn.start(port)
            scenario.onActivity { it.findViewById<View>(R.id.retryButton).performClick() }
            scenario.idleUntil { it.title == "Customs clinic" }
            scenario.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.retryButton).visibility) }
        }
    }
}
