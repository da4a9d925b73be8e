/*
 * Tests bookmarking from a person's profile through the real screens. The home's people tab opens
 * the profile in a carousel activity, and the test reads that list's adapter items to drive and
 * check the program and exhibitor cards. The backend rule signs in before the home starts, because
 * its order is below the compose rule's. Clicks on row buttons change both the adapter's items and
 * the server's stored records, so each step polls with idleUntil before it asserts.
 */
package com.dravono.apps.feature.people.person

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistActivity
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistArgs
import com.dravono.apps.core.data.model.ContentContext
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsafen.android.internal.aboutme.PersonDetailAdapter
import com.valsafen.android.internal.bookmarkstate.bookmarked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ProfileBookmarkTest {
    /**
     * Order 0 makes this rule, with its sign-in step, run before the compose rule launches the
     * home.
     */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule(::signIn)

    @get:Rule(order = 1)
    val home = createAndroidComposeRule<HomeActivity>()

    @Test
    fun aSessionAndAnExhibitorOfTheProfileAreBookmarkedFromTheirCards() {
        // Changing the selected tab touches views, so it runs on the UI thread.
        home.runOnUiThread { home.activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_people }
        // Waits up to 10 seconds for the people list to show the expected person.
        home.waitUntil(10_000) { home.onAllNodesWithText("Priya Nair").fetchSemanticsNodes(false).isNotEmpty() }
        home.onAllNodesWithText("Priya Nair").onFirst().performClick()
        // Robolectric records the activity the click starts without starting it, so the carousel
        // is launched below from the recorded intent.
        lateinit var profile: PersonFragment
        // Closed at the end: the profile's compositions (the about-me card) would keep later tests' Compose busy.
        val host = ActivityScenario.launch<PeopleCarouselActivity>(shadowOf(home.activity).nextStartedActivity)
        // The carousel's only fragment is a nav host, and the profile is that host's only child;
        // single() fails otherwise.
        host.onActivity {
            profile = (it.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.fragments.single() as PersonFragment
        }
        val list = profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view)
        // These lambdas read the adapter's items again on each call, so they see the list after
        // each change.
        val cards = { (list.adapter as PersonDetailAdapter).items }
        val keynote = { cards().filterIsInstance<ProgramCard>().single().programSection.programs.single { it.title == "Opening keynote" } }
        // The program card is not there at first, so the test waits for it.
        idleUntil { cards().any { it is ProgramCard } }
        assertEquals(listOf("Opening keynote", "Routing at scale"), cards().filterIsInstance<ProgramCard>().single().programSection.programs.map { it.title })

        // The user had bookmarked the keynote: its row's button takes the bookmark off.
        list.scrollToPosition(cards().indexOfFirst { it is ProgramCard })
        // Scrolling only requests a layout, and the view holder exists once that layout has run.
        idleUntil { list.findViewHolderForAdapterPosition(cards().indexOfFirst { it is ProgramCard }) != null }
        val rows = list.findViewHolderForAdapterPosition(cards().indexOfFirst { it is ProgramCard })!!.itemView as ViewGroup
        // Each child of the card's view is one session row, found by its title text.
        rows.children.single { it.findViewById<TextView>(R.id.chat_session_title).text == "Opening keynote" }
            .findViewById<Button>(R.id.chat_session_bookmark).performClick()
        idleUntil { !keynote().sessionContext.bookmark.bookmarked() }
        assertFalse(keynote().sessionContext.bookmark.bookmarked())
        // The server's stored plannings must show session s-1 as no longer bookmarked.
        val stored = backend.server.stored("plannings").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        assertFalse(stored.single { it.getString("id") == "s-1" }.getBoolean("isBookmarked"))

        // A full session's bookmark is refused, and the server's reason shows.
        val sessionRows = list.findViewHolderForAdapterPosition(cards().indexOfFirst { it is ProgramCard })!!.itemView as ViewGroup
        sessionRows.children.single { it.findViewById<TextView>(R.id.chat_session_title).text == "Routing at scale" }
            .findViewById<Button>(R.id.chat_session_bookmark).performClick()
        // The refusal reaches the user as a toast that carries the server's message.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No seats left", ShadowToast.getTextOfLatestToast())
        assertFalse(cards().filterIsInstance<ProgramCard>().single().programSection.programs.single { it.title == "Routing at scale" }.sessionContext.bookmark.bookmarked())

        // A session's row opens the playlist of its event's session view on that session.
        sessionRows.children.single { it.findViewById<TextView>(R.id.chat_session_title).text == "Routing at scale" }.performClick()
        // The row click starts an activity from the profile's host activity, which Robolectric
        // records.
        idleUntil { shadowOf(profile.requireActivity()).peekNextStartedActivity() != null }
        val playlist = shadowOf(profile.requireActivity()).nextStartedActivity
        assertEquals(ProgramPlaylistActivity::class.java.name, playlist.component?.className)
        // The args name the event e-1 and select session s-2, the row that was clicked.
        assertEquals(ProgramPlaylistArgs("v-1", ContentContext.Event("e-1"), "", "Agenda", "s-2"), ProgramPlaylistArgs.fromBundle(playlist.extras!!))

        // Her exhibitor's row bookmarks it.
        val exhibitorCard = cards().indexOfFirst { it is ExhibitorCard }
        list.scrollToPosition(exhibitorCard)
        idleUntil { list.findViewHolderForAdapterPosition(exhibitorCard) != null }
        (list.findViewHolderForAdapterPosition(exhibitorCard)!!.itemView as ViewGroup).getChildAt(0).findViewById<Button>(R.id.chat_session_bookmark).performClick()
        // Waits until the bookmark shows in the card's data, not only in the view.
        idleUntil { cards().filterIsInstance<ExhibitorCard>().single().section.f().single().isBookmarked }
        assertEquals("Fleetwise", cards().filterIsInstance<ExhibitorCard>().single().section.f().single { it.isBookmarked }.name)
        host.close()
    }
}
