/*
 * Opens ConnectionRequestFragment as the first destination of PeopleListActivity's navigation and
 * checks the send menu action. A successful send stores the trimmed message for the person and
 * event on the local server and closes the screen. A send against a stopped server leaves the
 * screen open with the error in the view model. launch builds the activity intent from the
 * fragment's destination id and the args bundle.
 */
package com.dravono.apps.feature.people.connection

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.list.PeopleListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ConnectionRequestFragmentTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private fun launch(args: ConnectionRequestArgs) = ActivityScenario.launch<PeopleListActivity>(
        PeopleListActivity.getIntent(ApplicationProvider.getApplicationContext(), R.id.connectionRequestFragment, args.toBundle())
    )

    @Test
    fun sendsTheTrimmedMessageToTheBackendAndCloses() {
        launch(ConnectionRequestArgs("u-2", PersonContext.Event("e-1"), "Jonas Berg")).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("Connect with Jonas Berg", activity.getToolbar()!!.title)
                // Without a person's slot there is no meeting shortcut.
                assertEquals(View.GONE, activity.findViewById<View>(R.id.book_meeting_button).visibility)
                activity.findViewById<EditText>(R.id.message).setText("  Hello Jonas  ")
                // clickMenuItem triggers the toolbar's send item as a tap would.
                shadowOf(activity).clickMenuItem(R.id.send)
            }
            // The send is asynchronous, so the test waits until exactly one request is stored.
            idleUntil { backend.server.stored("sentRequests").length() == 1 }
            val sent = backend.server.stored("sentRequests").getJSONObject(0)
            assertEquals("u-2", sent.getString("userId"))
            assertEquals("e-1", sent.getString("eventId"))
            // The spaces before and after the typed message were removed before sending.
            assertEquals("Hello Jonas", sent.getString("message"))
            scenario.onActivity { activity ->
                idleUntil { activity.getNavController().currentDestination == null }
                assertNull(activity.getNavController().currentDestination)
            }
        }
    }

    @Test
    fun staysOpenWithTheErrorWhenTheBackendCannotBeReached() {
        // Passing a person with a slot makes the meeting shortcut visible, unlike in the first
        // test.
        val person = MeetingSlotsWithPerson(Slot("s-1", "e-1"), MeetingRequestTargetParticipant("u-2", "Jonas", "Berg", null), "e-1")
        launch(ConnectionRequestArgs("u-2", PersonContext.Community("c-1"), "Jonas Berg", person)).use { scenario ->
            backend.server.stop()
            lateinit var fragment: ConnectionRequestFragment
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.book_meeting_button).visibility)
                // The fragment is taken as the nav host's primary navigation fragment, so its view
                // model can be polled outside onActivity.
                fragment = activity.supportFragmentManager.findFragmentById(com.dravono.apps.android.R.id.nav_host)!!
                    .childFragmentManager.primaryNavigationFragment as ConnectionRequestFragment
                shadowOf(activity).clickMenuItem(R.id.send)
            }
            idleUntil { fragment.viewModel.state.error != null }
            assertNotNull(fragment.viewModel.state.error)
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                // Still on the connection request destination: a failed send does not pop it.
                assertEquals(R.id.connectionRequestFragment, activity.getNavController().currentDestination?.id)
                // No child fragment was added after the failure.
                assertNull(fragment.childFragmentManager.fragments.firstOrNull())
            }
        }
    }
}
