/*
 * Runs HomeActivity against the GraphqlStandInRule backend with a signed-in user, opens the chat
 * tab and then a live channel, and reads the screen as the ordered list of visible texts under
 * R.id.home_content. The tests check the channel header and its sessions, bookmark toggling and a
 * refused bookmark, session times in the device zone with the playlist they open, and a channel
 * without a name. Every test goes through openChatTab, which assigns the shared scenario that
 * texts, click and clickSession use and that tearDown closes.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistArgs
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ChatDetailsFragmentTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned only in openChatTab; tearDown needs it set.
     */
    private lateinit var scenario: ActivityScenario<HomeActivity>

    @After
    fun tearDown() = scenario.close()

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 25 ms each round, so about 5
     * s of sleep before it fails with "Timed out". Idling between checks lets results from the
     * backend reach the views.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("Timed out")
    }

    /** Every text shown in the screen's content, in order. */
    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        scenario.onActivity { activity ->
            val list = activity.findViewById<ViewGroup>(R.id.home_content)
            // Zero specs mean unspecified size; the layout at 1000 by 4000 px makes the lists bind
            // the rows that fit, so texts below that height are not collected.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            fun collect(view: View) {
                // Walks the tree depth first, parent before children, so texts come in view order;
                // hidden and empty texts are skipped.
                if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotEmpty()) texts += view.text.toString()
                if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
            }
            collect(list)
        }
        return texts
    }

    private fun click(text: String) = scenario.onActivity { activity ->
        fun find(view: View): View? = if (view is TextView && view.text == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Takes the first exact match depth first and fails with a null error if none is on
        // screen; anything that is not a Button is clicked through its parent.
        val view = find(activity.findViewById(R.id.home_content))!!
        (if (view is Button) view else view.parent as View).performClick()
    }

    /** Taps the row of the session titled [title]. */
    private fun clickSession(title: String) = scenario.onActivity { activity ->
        fun find(view: View): View? = if (view is TextView && view.text == title) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        (find(activity.findViewById(R.id.home_content))!!.parent.parent as View).performClick()
    }

    private fun openChatTab() {
        // Sign-in happens before launch so HomeActivity starts with the user in place.
        signIn()
        scenario = ActivityScenario.launch(HomeActivity::class.java)
        // Setting the selected item goes through the bottom bar's listener as a tap would.
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_chat }
    }

    /** The chat tab's live keynote channel, its details shown with their sessions. */
    private fun openKeynoteChannel() {
        openChatTab()
        // The channel row is waited for first, then its session title proves that the details have
        // loaded.
        waitUntil { "Opening keynote live" in texts() }
        click("Opening keynote live")
        waitUntil { "Routing at scale" in texts() }
    }

    @Test
    fun aLiveChannelOfTheChatTabShowsItsHeaderAndSessionsWhoseBookmarkToggles() {
        openKeynoteChannel()
        // The header's description may show after the sessions, so it is waited for on its own.
        waitUntil { "Questions for the speakers" in texts() }
        // Order is channel name, event name, description, then per session its title, time and
        // bookmark label.
        assertEquals(
            listOf("Opening keynote live", "Logistics Expo 2027", "Questions for the speakers",
                "Opening keynote", "10 Mar 09:00", "Bookmarked", "Routing at scale", "10 Mar 11:00", "Bookmark"),
            texts(),
        )
        // Unbookmarking the first session must leave two plain "Bookmark" labels.
        click("Bookmarked")
        waitUntil { texts().count { it == "Bookmark" } == 2 }
    }

    @Test
    fun aRefusedBookmarkShowsTheServersError() {
        openKeynoteChannel()
        // Routing at scale has no seat left.
        click("Bookmark")
        // The error text must show while both labels keep their earlier values.
        waitUntil { "No seats left" in texts() }
        assertEquals(listOf("Bookmarked", "Bookmark"), texts().filter { it.startsWith("Bookmark") })
    }

    @Test
    fun aSessionShowsItsTimeInTheDevicesZoneAndOpensItsPlaylist() {
        // The default zone is saved here and restored in finally, so later tests in the same
        // process keep it.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            openKeynoteChannel()
            // Berlin is UTC+1 on 10 March, and the times read one hour later than the 09:00 and
            // 11:00 expected in the first test.
            assertEquals(listOf("10 Mar 10:00", "10 Mar 12:00"), texts().filter { it.startsWith("10 Mar") })
            clickSession("Routing at scale")
            scenario.onActivity { activity ->
                waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
                // Reading nextStartedActivity consumes the recorded intent.
                val playlist = shadowOf(activity).nextStartedActivity
                // The extras must decode to exactly these arguments, ending with the tapped
                // session's id s-2.
                assertEquals(ProgramPlaylistArgs("v-1", ContentContext.Event("e-1"), "", "Agenda", "s-2"), ProgramPlaylistArgs.fromBundle(playlist.extras!!))
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aLiveChannelWithoutANameShowsItsSessionsWithoutTheHeader() {
        openChatTab()
        waitUntil { "Opening keynote live" in texts() }
        // The second child of the account bar is the other account's button.
        scenario.onActivity { (it.findViewById<ViewGroup>(R.id.chat_accounts).getChildAt(1) as Button).performClick() }
        waitUntil { "Product demo" in texts() }
        click("Product demo")
        waitUntil { "Warehouse robotics (replay)" in texts() }
        // Without a channel name there is no header: only the session's title, time and bookmark
        // label.
        assertEquals(listOf("Warehouse robotics (replay)", "11 Mar 09:00", "Bookmarked"), texts())
        // Its event is one the user may not see: the session's row shows the refusal and opens nothing.
        clickSession("Warehouse robotics (replay)")
        waitUntil { "You may not see this event" in texts() }
        // The refused row must have started nothing.
        scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
    }
}
