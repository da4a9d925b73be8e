/*
 * Shows the my-visits connection and product list fragments on top of HomeActivity's content view.
 * It checks their rows, clicks, dividers, error state and empty state against the local GraphQL
 * server. show launches HomeActivity, adds the fragment synchronously, runs the test body and then
 * closes the scenario. row looks up a list row by its title among the RecyclerView's current
 * children. Loads are awaited through idleUntil before anything is read.
 */
package com.dravono.apps.feature.myvisits

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.people.MyConnectionsFragment
import com.dravono.apps.feature.myvisits.product.MyProductsFragment
import com.dravono.apps.feature.myvisits.product.ProductCarouselActivity
import androidx.core.content.IntentCompat
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.i50.k
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Nothing in the first commit opens the my-visits lists: they are shown here through newInstance, in the app's home. */
@RunWith(AndroidJUnit4::class)
class MyVisitsListsTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    /**
     * commitNow adds the fragment synchronously, so its recyclerView and viewModel are usable as
     * soon as test() runs; use closes the scenario even when an assertion throws.
     */
    private fun show(fragment: Fragment, test: () -> Unit) =
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            scenario.onActivity { it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow() }
            test()
        }

    /**
     * Only attached children are searched, so a row scrolled out of view returns null just like a
     * missing one; the safe call skips children such as the header that have no title view.
     */
    private fun row(list: RecyclerView, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.my_visits_item_title)?.text == title }

    @Test
    fun theConnectionsAreListedAndAClickOpensThatPerson() {
        val fragment = MyConnectionsFragment.newInstance(ContentContext.Event("e-1"))
        show(fragment) {
            // Waiting for a named row, not just a non-empty list, ensures the rows are both loaded
            // and bound.
            idleUntil { row(fragment.recyclerView, "Lena Vogt") != null }
            val lena = row(fragment.recyclerView, "Lena Vogt")!!
            assertEquals("Sales, Tradehaus", lena.findViewById<TextView>(R.id.my_visits_item_subtitle).text)
            assertNotNull(row(fragment.recyclerView, "Priya Nair"))
            lena.performClick()
            // Each click's intent is taken from the application's shadow and consumed, so the next
            // click reads its own intent.
            val person = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(PeopleCarouselActivity::class.java.name, person.component!!.className)
            // A recorded contact opens as the contact (not as a person of the event).
            val lenaAtEvent = IntentCompat.getParcelableArrayListExtra(person, "people", k::class.java)!![person.getIntExtra("index", -1)] as k.a
            assertEquals("k-1" to "e-1", lenaAtEvent.contactId to lenaAtEvent.eventId)
            // A connected user opens as that user at the event.
            row(fragment.recyclerView, "Priya Nair")!!.performClick()
            val priya = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            val priyaAtEvent = IntentCompat.getParcelableArrayListExtra(priya, "people", k::class.java)!![priya.getIntExtra("index", -1)] as k.c
            assertEquals("u-1" to "e-1", priyaAtEvent.userId to priyaAtEvent.eventId)
        }
    }

    @Test
    fun aFailedLoadGivesTheErrorAndNotTheEmptyState() {
        // Stopped before the fragment is shown, so its first load fails.
        backend.server.stop()
        val fragment = MyConnectionsFragment.newInstance(ContentContext.Event("e-1"))
        show(fragment) {
            // hasState guards the state read until the view model has emitted at least once.
            idleUntil { fragment.viewModel.hasState() && fragment.viewModel.state.error != null }
            // The error shown is the network error string resource.
            assertEquals(fragment.getString(R.string.error_network), fragment.viewModel.state.error)
            // Only visible views are found: the empty state stays hidden after a failure.
            val empty = ArrayList<View>()
            fragment.requireView().findViewsWithText(empty, fragment.getString(R.string.my_connections_empty), View.FIND_VIEWS_WITH_TEXT)
            assertTrue(empty.isEmpty())
            // No rows were bound after the failure.
            assertNull(row(fragment.recyclerView, "Priya Nair"))
        }
    }

    @Test
    fun savedProductsAreListedWithDividersAndAClickOpensTheCarouselThere() {
        val fragment = MyProductsFragment.newInstance(ContentContext.Community("c-1"))
        show(fragment) {
            idleUntil { row(fragment.recyclerView, "Dock scheduler") != null }
            val list = fragment.recyclerView
            val first = row(list, "Route planner")!!
            val last = row(list, "Dock scheduler")!!
            // A divider under each product but the last; the header row gets none.
            assertTrue(list.layoutManager!!.getBottomDecorationHeight(first) > 0)
            assertEquals(0, list.layoutManager!!.getBottomDecorationHeight(last))
            // Child 0 is the header row.
            assertEquals(0, list.layoutManager!!.getBottomDecorationHeight(list.getChildAt(0)))

            last.performClick()
            val carousel = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(ProductCarouselActivity::class.java.name, carousel.component!!.className)
            // The carousel opened from the clicked product starts on that product's page, here
            // index 1, the second product.
            ActivityScenario.launch<ProductCarouselActivity>(carousel).use { opened ->
                opened.onActivity { assertEquals(1, it.pager.currentItem) }
            }
        }
    }

    @Test
    fun anEventWithoutSavedProductsShowsTheEmptyState() {
        val fragment = MyProductsFragment.newInstance(ContentContext.Event("e-2"))
        show(fragment) {
            // A state with isLoading false means the load has ended, whatever its result.
            idleUntil { fragment.viewModel.hasState() && !fragment.viewModel.state.isLoading }
            val empty = ArrayList<View>() // only visible views are found
            fragment.requireView().findViewsWithText(empty, fragment.getString(R.string.my_products_empty), View.FIND_VIEWS_WITH_TEXT)
            // single() fails unless exactly one visible view shows the empty text.
            assertEquals(View.VISIBLE, empty.single().visibility)
            assertEquals(null, row(fragment.recyclerView, "Route planner"))
        }
    }
}
