/*
 * Drives the contacts screen under Robolectric against the GraphQL backend rule with a signed-in
 * user. It opens the screen from the Me tab, filters by tag, refreshes after a delete on the
 * server and opens profiles. Robolectric records a startActivity instead of running it, so each
 * flow reads the recorded intent off the shadow and launches it by hand. Two tests need no screen
 * flow: one checks how contactRows groups contacts, the other checks that ContactListView's
 * reorder call finishes without suspending.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Intent
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.android.ui.contacts.compose.ContactListView
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.feature.people.person.GeneralCard
import com.dravono.apps.feature.people.person.DetailSectionItem
import com.valsafen.android.internal.aboutme.PersonDetailAdapter
import com.dravono.apps.feature.people.person.PersonFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.valsafen.android.internal.i50.k
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsafen.android.internal.connection2.ContactWithTags
import com.valsafen.android.internal.contact.Contact
import com.valsafen.android.internal.contact.ContactTag
import com.valsafen.android.internal.contact.ContactType
import com.valsafen.android.internal.contact.PersonStatus
import com.valsafen.android.internal.contacts2.ContactHeader
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ContactListTest {
    /**
     * Order 0 makes this the outer rule, so the server runs and signIn has stored a token before
     * the order-1 rule starts HomeActivity.
     */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule(::signIn)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Counting matches does not assert, so waitUntil can poll this until it turns true.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun meTabContactsListsConnectionsFiltersByTagRefreshesAndOpensTheProfile() {
        // Setting selectedItemId runs the navigation listener as a tap would, and it has to happen
        // on the UI thread.
        rule.runOnUiThread { rule.activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_me }
        rule.waitUntil(5_000) { shown("Alex Morgan") }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Contacts"))
        rule.onNodeWithText("Contacts").performClick()
        rule.waitForIdle()
        // Robolectric only records the start that the Contacts row asked for; the popped intent is
        // what gets launched next.
        val intent: Intent = shadowOf(rule.activity).nextStartedActivity
        ActivityScenario.launch<ContactsActivity>(intent).use { scenario ->
            // The user and the recorded contact, each under their initial, and the row of tags.
            rule.waitUntil(5_000) { shown("Priya Nair") && shown("Lena Vogt") && shown("P") && shown("L") }
            // Tapping the Lead tag hides Lena Vogt, who lacks that tag; the second tap clears the
            // filter and she returns.
            rule.onNodeWithText("Lead").performClick()
            rule.waitUntil(5_000) { !shown("Lena Vogt") }
            rule.onNodeWithText("Lead").performClick()
            rule.waitUntil(5_000) { shown("Lena Vogt") }

            // Removed on the server: gone after a pull to refresh.
            val delete = (java.net.URL(backend.server.url).openConnection() as java.net.HttpURLConnection).apply {
                doOutput = true
                // ${'$'} puts a literal dollar sign into the Kotlin string, as GraphQL variable
                // names need.
                val query = "mutation DeleteConnection(${'$'}id: ID!) { deleteConnection(id: ${'$'}id) }"
                // After this mutation and a refresh Lena Vogt is gone, so connection k-1 is hers
                // in the backend's data.
                outputStream.use { it.write("""{"query":"$query","variables":{"id":"k-1"}}""".toByteArray()) }
            }
            // Reading responseCode completes the exchange; 200 means the server accepted the
            // mutation before the refresh.
            assertEquals(200, delete.responseCode)
            // The matcher picks the scrollable node that holds the rows, and a downward swipe on
            // it triggers the pull to refresh.
            rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Priya Nair"))).performTouchInput { swipeDown() }
            rule.waitUntil(5_000) { !shown("Lena Vogt") }

            rule.onNodeWithText("Priya Nair").performClick()
            rule.waitForIdle()
            scenario.onActivity { activity ->
                val profile = shadowOf(activity).nextStartedActivity
                // The profile intent carries its people as a parcelable list under "people";
                // single() fails unless exactly one entry is passed.
                val person = androidx.core.content.IntentCompat.getParcelableArrayListExtra(profile, "people", k.c::class.java)?.single()
                // Comparing pairs checks the target activity and the opened user, u-1, in one
                // assertion.
                assertEquals(PeopleCarouselActivity::class.java.name to "u-1", profile.component?.className to person?.userId)
            }
        }
    }

    @Test
    fun reorderingTheListReturnsWithoutWaitingForALayout() {
        // The view is built but never attached or laid out, so a call that waited for a layout
        // would never resume.
        val list = ContactListView(rule.activity)
        // Dispatchers.Unconfined runs the body on this thread until its first suspension, so the
        // job is already complete only if setListReorder returned without suspending.
        val reorder = CoroutineScope(Dispatchers.Unconfined).launch { list.setListReorder(true) }
        assertTrue(reorder.isCompleted)
    }

    @Test
    fun contactsAreGroupedByInitialInOrderWithOthersUnderHash() {
        // Builds a connected user contact carrying the given tags.
        fun contact(id: String, first: String, last: String, vararg tags: String) = ContactWithTags(
            Contact(id, first, last, null, null, null, PersonStatus.CONNECTED, ZonedDateTime.now(), ContactType.USER), tags.map(::ContactTag),
        )
        // Worked case: "bea" files under B despite the lower case, Ann and Al under A, and "42"
        // under #, which gives the header order #, A, B.
        val rows = contactRows(listOf(contact("1", "bea", "Ross", "x"), contact("2", "Ann", "Lee"), contact("3", "42", "Co"), contact("4", "Al", "Bo", "x")), null)
        assertEquals(listOf("#", "A", "B"), rows.filterIsInstance<ContactHeader>().map { it.title })
        // The first row is the tag row. Two contacts carry x but it appears once, so each tag is
        // listed a single time.
        assertEquals(listOf(ContactTag("x")), (rows.first() as com.valsafen.android.internal.contacts2.ContactTagsRow).tags)
    }

    @Test
    fun theLastContactOfASectionShowsItsDetailsInsideItsRow() {
        // The intent that newIntent builds is recorded from HomeActivity, then launched on the
        // next line.
        rule.runOnUiThread { rule.activity.startActivity(ContactsActivity.newIntent(rule.activity)) }
        ActivityScenario.launch<ContactsActivity>(shadowOf(rule.activity).nextStartedActivity).use {
            rule.waitUntil(5_000) { shown("Lena Vogt") }
            // Lena is the only contact under L, so her row draws no separator.
            val row = rule.onNodeWithText("Lena Vogt").fetchSemanticsNode().boundsInRoot
            val name = rule.onNodeWithText("Lena Vogt", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
            assertTrue("$name in $row", name.top >= row.top && name.bottom <= row.bottom)
        }
    }

    @Test
    fun aRecordedContactOpensAsAContactWithItsDetails() {
        rule.runOnUiThread { rule.activity.startActivity(ContactsActivity.newIntent(rule.activity)) }
        ActivityScenario.launch<ContactsActivity>(shadowOf(rule.activity).nextStartedActivity).use {
            rule.waitUntil(5_000) { shown("Lena Vogt") }
            rule.onNodeWithText("Lena Vogt").performClick()
            rule.waitForIdle()
            // lateinit, because the intent is assigned inside the onActivity callback.
            lateinit var opened: Intent
            it.onActivity { activity -> opened = shadowOf(activity).nextStartedActivity }
            lateinit var profile: PersonFragment
            // Launched outside a use block, so it is closed by hand at the end.
            val host = ActivityScenario.launch<PeopleCarouselActivity>(opened)
            host.onActivity {
                // The carousel holds one NavHostFragment, and its one child is the profile;
                // single() fails if either holds more.
                profile = (it.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.fragments.single() as PersonFragment
            }
            // Re-read on every call, because the adapter's items change as the profile loads.
            val cards = { ((profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view)
                .adapter) as PersonDetailAdapter).items }
            idleUntil { cards().any { card -> card is DetailSectionItem } }
            assertEquals("Lena Vogt", cards().filterIsInstance<GeneralCard>().single().title)
            // contactDetails is filled for a recorded contact, and its first entry is the email.
            val details = cards().filterIsInstance<DetailSectionItem>().single().contactDetails!!
            assertEquals("lena.vogt@tradehaus.example", details.first().value)
            host.close()
        }
    }
}
