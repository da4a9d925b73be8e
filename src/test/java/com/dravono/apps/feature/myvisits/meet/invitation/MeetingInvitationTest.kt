/*
 * Books a meeting from a person's profile inside PeopleCarouselActivity. It checks that the
 * invitation reaches the local GraphQL server with the person's id and slot start, and that
 * navigation then returns to the profile. The backend rule signs in through signIn and wraps the
 * home activity rule, whose activity serves as the context for the carousel intent. meetings reads
 * the server's stored meetings as a list of JSON objects, so counts before and after sending can
 * be compared.
 */
package com.dravono.apps.feature.myvisits.meet.invitation

import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.people.PeopleCarouselActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class MeetingInvitationTest {
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule(::signIn)

    @get:Rule(order = 1)
    val home = createAndroidComposeRule<HomeActivity>()

    /**
     * Reads the stored array afresh on every call, so counts taken before and after the send
     * differ by the new meeting.
     */
    private fun meetings() = backend.server.stored("meetings").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    @Test
    fun bookingFromAProfileSendsTheInvitationForItsSlot() {
        // The people tab lists community members (no event, so no slots); a person seen at the event opens as the
        // Navigator opens them: the carousel over an event person.
        val person = com.valsafen.android.internal.i50.k.b("ep-1", "", com.dravono.apps.data.model.PersonContext.Event("e-1"))
        lateinit var host: NavHostFragment
        ActivityScenario.launch<PeopleCarouselActivity>(PeopleCarouselActivity.getIntent(home.activity, listOf(person), 0)).onActivity {
            host = it.supportFragmentManager.fragments.single() as NavHostFragment
        }
        // Counted before sending so the later wait can detect the new entry.
        val before = meetings().size
        // The book action is triggered again on each poll until the destination changes, in case
        // the profile fragment is not ready on the first tries; once on the invitation
        // destination, no further presses happen.
        idleUntil {
            if (host.navController.currentDestination?.id != R.id.meetingInvitationFragment) {
                (host.childFragmentManager.fragments.last() as com.dravono.apps.feature.people.person.PersonFragment).onBookMeetingClicked()
            }
            host.navController.currentDestination?.id == R.id.meetingInvitationFragment
        }
        assertEquals(R.id.meetingInvitationFragment, host.navController.currentDestination?.id)
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is MeetingInvitationFragment }
        val invitation = host.childFragmentManager.fragments.last().requireView()
        invitation.findViewById<EditText>(R.id.message).setText("See you at the table")
        invitation.findViewById<Button>(R.id.send_button).performClick()
        // Waits for both the stored meeting and the toast, as the send completes asynchronously.
        idleUntil { meetings().size > before && ShadowToast.getTextOfLatestToast() != null }

        val meeting: JSONObject = meetings().last()
        assertEquals("u-1", meeting.getJSONArray("participantIds").getString(0))
        // The start time is that of the person's slot at the event.
        assertEquals("2027-03-10T14:00:00Z", meeting.getString("startDateTime"))
        assertEquals("Meeting invitation sent", ShadowToast.getTextOfLatestToast())

        // Back on the profile, the invitation (a handled event) does not open again.
        idleUntil { host.childFragmentManager.fragments.lastOrNull()?.view != null && host.navController.currentDestination?.id != R.id.meetingInvitationFragment }
        assertEquals(R.id.personFragment, host.navController.currentDestination?.id)
    }
}
