/*
 * Checks the profile facade without any UI. The facade comes from the Hilt application graph
 * through PersonProfileFacadeEntryPoint, and each test takes the first emission of observeProfile
 * for a person and inspects its cards and flags. GraphqlStandInRule serves the users, connections
 * and events that the facade loads.
 */
package com.dravono.apps.feature.people.person

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.t20.d
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PersonProfileFacadeTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    /**
     * The facade is created lazily, so the graph is read when a test first uses it, after the rule
     * has started.
     */
    private val facade by lazy {
        EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), PersonProfileFacadeEntryPoint::class.java)
            .personProfileFacade()
    }

    /**
     * Only the id and the optional event id vary, and the contact info passed in is empty. Names
     * and details in the cards therefore have to come from the backend.
     */
    private fun user(id: String, eventId: String? = null) = k.c(id, eventId, ContactInfo("", "", null, null, null), null)

    /**
     * blockingFirst waits for the first emission and rethrows a stream error, which the
     * not-allowed test catches.
     */
    private fun profile(person: k): PersonProfile = facade.observeProfile(person).blockingFirst()

    /**
     * single() throws if a profile has no header card or more than one.
     */
    private fun title(profile: PersonProfile) = profile.cards.filterIsInstance<GeneralCard>().single().title

    @Test
    fun profilesOfAPublicUserAConnectionContactAndSelfHaveTheirCards() {
        val public = profile(user("u-3"))
        assertEquals("Mei Tanaka", title(public))
        assertEquals(null, public.connectionId)

        val contact = profile(k.a("k-1", null))
        assertEquals("Lena Vogt", title(contact))
        assertEquals("k-1", contact.connectionId)
        // A connection that is a user (ConnectionConverter's other kind) opens as that user.
        assertEquals("Priya Nair", title(profile(k.a("u-1", null))))

        // The signed-in user at an event: their bio and custom fields there in the about-me card, editable on their event person.
        val self = profile(user("u-self", "e-1"))
        assertEquals("Alex Morgan", title(self))
        val aboutMe = self.cards.filterIsInstance<AboutMeItem>().single()
        assertEquals(Triple("Looking for routing partners.", "Interests", true), Triple(aboutMe.aboutMe, aboutMe.items!!.first().title, aboutMe.canEdit))
        assertEquals("ep-self", self.editableProfile!!.customFields!!.scope.id)
        assertEquals(false, self.showBlockMenu)
        // Without social networks the own details card is there, empty and editable (its edit buttons open the editors).
        assertEquals(Pair(true, true), self.cards.filterIsInstance<DetailSectionItem>().single().let { it.isEmpty to it.isEditable })
    }

    @Test
    fun aConnectionAtAnEventWithAQualificationFormGetsTheQualifyEntry() {
        assertTrue(EmptyCard in profile(k.a("k-1", "e-1")).cards)
    }

    @Test
    fun aProfileTheUserMayNotSeeFailsWithTheNotAllowedCode() {
        val error = runCatching { profile(user("u-5")) }.exceptionOrNull()
        // generateSequence walks the cause chain from the caught error, so the code is found
        // however deeply the first d is wrapped.
        assertEquals("NOT_ALLOWED", generateSequence(error) { it.cause }.filterIsInstance<d>().first().a())
    }

    @Test
    fun aConnectedUsersBioAndSocialNetworksShow() {
        val priya = profile(user("u-1"))
        assertEquals("Fleet telemetry.", priya.cards.filterIsInstance<AboutMeItem>().single().aboutMe)
        // Each network is compared as its raw type value paired with its profile handle, in order,
        // and the list must hold exactly one.
        assertEquals(listOf("LINKEDIN" to "priya-nair"), priya.cards.filterIsInstance<DetailSectionItem>().single().socialMedia!!.map { it.type.rawValue to it.profile })
    }

    @Test
    fun aPersonAtAnEventTheUserAttendsOffersAMeeting() {
        val priya = profile(k.b("ep-1", "u-1", com.dravono.apps.data.model.PersonContext.Event("e-1")))
        assertEquals(MeetingState.Available, priya.cards.filterIsInstance<GeneralCard>().single().meetingState)
    }

    @Test
    fun aUserOpenedAtAnEventTheUserAttendsOffersAMeeting() {
        assertEquals(MeetingState.Available, profile(user("u-1", "e-1")).cards.filterIsInstance<GeneralCard>().single().meetingState)
    }
}
