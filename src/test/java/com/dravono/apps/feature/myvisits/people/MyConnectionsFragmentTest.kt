package com.dravono.apps.feature.myvisits.people

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.people.list.PeopleListActivity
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
class MyConnectionsFragmentTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private fun show(fragment: Fragment, test: () -> Unit) =
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            scenario.onActivity { it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow() }
            test()
        }

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun row(list: RecyclerView, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.my_visits_item_title)?.text == title }

    @Test
    fun theConnectionsAreListedAndAClickOpensThatPerson() {
        val fragment = MyConnectionsFragment.newInstance(ContentContext.Event("e-1"))
        show(fragment) {
            idleUntil { row(fragment.recyclerView, "Lena Vogt") != null }
            val lena = row(fragment.recyclerView, "Lena Vogt")!!
            assertEquals("Sales, Tradehaus", lena.findViewById<TextView>(R.id.my_visits_item_subtitle).text)
            assertNotNull(row(fragment.recyclerView, "Priya Nair"))
            lena.performClick()
            val person = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(PeopleListActivity::class.java.name, person.component!!.className)
            assertEquals("k-1", person.getBundleExtra("args")!!.getString("userId"))
            assertEquals("e-1", person.getBundleExtra("args")!!.getString("eventId"))
        }
    }

    @Test
    fun aFailedLoadGivesTheErrorAndNotTheEmptyState() {
        backend.server.stop()
        val fragment = MyConnectionsFragment.newInstance(ContentContext.Event("e-1"))
        show(fragment) {
            idleUntil { fragment.viewModel.hasState() && fragment.viewModel.state.error != null }
            assertNotNull(fragment.viewModel.state.error)
            // Only visible views are found: the empty state stays hidden after a failure.
            val empty = ArrayList<View>()
            fragment.requireView().findViewsWithText(empty, fragment.getString(R.string.my_connections_empty), View.FIND_VIEWS_WITH_TEXT)
            assertTrue(empty.isEmpty())
            assertNull(row(fragment.recyclerView, "Priya Nair"))
        }
    }
}
