/*
 * Runs the home screen's people tab end to end under Robolectric: GraphqlStandInRule, ordered
 * before the Compose rule, is up before HomeActivity starts. The test switches the bottom
 * navigation to the people tab and waits for the list to load. It then clicks one person and
 * checks the intent that HomeActivity tried to start, because Robolectric records that intent
 * instead of launching the next activity.
 */
package com.dravono.apps.feature.people.list

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.i50.k
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PeopleFragmentTest {
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun peopleTabListsTheCommunityAndOpensAPersonsProfile() {
        rule.runOnUiThread { rule.activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_people }
        // The list loads asynchronously, so the test waits up to ten seconds for a known row
        // before asserting an absence; checking for the missing row earlier would pass before
        // anything had loaded.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Mei Tanaka").fetchSemanticsNodes(false).isNotEmpty() }
        // The signed-in user is not listed among the people.
        rule.onNodeWithText("Alex Morgan").assertDoesNotExist()
        rule.onNodeWithText("Priya Nair").performClick()
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(PeopleCarouselActivity::class.java.name, opened.component!!.className)
        // The intent carries the whole list under the people extra and the clicked position under
        // index; a default of -1 makes a missing index fail on the list access rather than pick an
        // entry.
        val priya = IntentCompat.getParcelableArrayListExtra(opened, "people", k::class.java)!![opened.getIntExtra("index", -1)] as k.b
        assertEquals("u-1", priya.userId)
    }
}
