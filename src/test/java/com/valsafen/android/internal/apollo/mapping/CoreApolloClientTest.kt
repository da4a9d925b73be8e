/*
 * Exercises CoreApolloClient against the backend provided by GraphqlStandInRule. Each test gets a
 * client from standInCoreClient in setUp. Reads check the mapped results, including cursor paging.
 * Writes are checked by reading back what the server then answers. Error cases check that refused
 * payloads surface as ResponseException carrying the server's message. Results are read through
 * blockingFirst, blockingGet, test() or a Flow's first, and a few calls are made directly inside
 * runBlocking.
 */
package com.valsafen.android.internal.apollo.mapping

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.valsafen.android.internal.graphql.ResponseException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CoreApolloClientTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private lateinit var client: CoreApolloClient

    @Before
    fun setUp() {
        // JUnit applies the rule around @Before, so the backend is already in place when the
        // client is built.
        client = standInCoreClient()
    }

    @Test
    fun readsTheSignedInUserEventsAndPagedLists() = runBlocking {
        assertEquals("u-self", client.getMe().me.selfUser.basicUserInfo.id)
        assertEquals("Logistics Expo 2027", client.getEvent2(null, "logistics-expo-2027").blockingFirst().event!!.eventBasicInfo.title)
        // Filtering with past = false and sorting DESC is expected to list e-2 before e-1.
        val upcoming = client.getEventList("c-1", null, Core_EventsFilterInput(past = Optional.present(false)), Core_SortOrderEnum.DESC).blockingFirst()
        assertEquals(listOf("e-2", "e-1"), upcoming.items.map { it.id })
        // Two members, one a page: the first page says there is a next one and the backend.server's total.
        val first = client.getExhibitorMembers("x-1", "e-1", null, 1).blockingFirst()
        assertEquals(listOf("ep-1"), first.items.map { it.id })
        assertTrue(first.hasNextPage)
        assertEquals(2, first.totalCount)
        // Passing the first page's endCursor continues after ep-1; with a page size of 1 and a
        // total of 2, this second page is the last.
        val second = client.getExhibitorMembers("x-1", "e-1", first.endCursor, 1).blockingFirst()
        assertEquals(listOf("ep-2"), second.items.map { it.id })
        assertFalse(second.hasNextPage)
    }

    @Test
    fun connectionRequestsComeNewestFirstWithTheUnseenCount() {
        // A limit of 10 exceeds the two requests, so one page holds both, newest first, while
        // unseenCount counts only one of them.
        val page = client.getConnectionRequests(10).blockingFirst()
        assertEquals(listOf("cr-2", "cr-1"), page.items.map { it.baseRequest.id })
        assertEquals(2, page.totalCount)
        assertEquals(1, page.unseenCount)
    }

    @Test
    fun writesChangeWhatTheServerAnswers() = runBlocking {
        // Subscribed before the accept so that the emission caused by acceptRequest is captured;
        // assertValue then requires exactly that one id.
        val accepted = client.observeAcceptedRequestIds().test()
        client.acceptRequest("cr-2").blockingAwait()
        accepted.assertValue("cr-2")
        client.updateConnection("u-3", "Robotics lead", listOf("VIP")).blockingAwait()
        client.updateConnectionRating("u-3", 5f).blockingAwait()
        // Reading the connection back after both updates checks that note, tags and rating all
        // took effect; the 5f rating is compared as a double with zero tolerance.
        val connection = client.getConnection("u-3").first().connection!!.onCore_ConnectionUser!!.connectionUser
        assertEquals("Robotics lead", connection.connectionBaseInfo.note)
        assertEquals(listOf("VIP"), connection.connectionBaseInfo.tags!!.map { it!!.value })
        assertEquals(5.0, connection.connectionBaseInfo.rating!!, 0.0)
        assertEquals(3, client.getMyConnections(null).blockingFirst().items.size)

        client.setUserTermsAgreement().blockingAwait()
        assertTrue(client.getUserTermsState("u-self").blockingGet().userTermsState.accepted)
        val scan = client.scanCode("QR-EP-3", "e-1", note = "Met at stand").blockingGet().scanCode.scanCodeResult
        assertEquals("ep-3", scan.onCore_ScanCodeEventPerson!!.person.basicEventPersonInfo.id)
        // Meeting creation with slot-1 succeeds here, while the error test below is refused for
        // slot-2.
        val meeting = client.createMeeting(listOf("ep-1"), "e-1", "p-1", "slot-1", "Hi").blockingGet()
        assertEquals("PENDING", meeting.status)
    }

    @Test
    fun payloadErrorsBecomeExceptionsWithTheServersReason() = runBlocking {
        // test().await() blocks until the call terminates, so assertError can check both the
        // exception type and the server's message.
        val taken = client.createMeeting(listOf("ep-1"), "e-1", "p-1", "slot-2", null).test().await()
        taken.assertError { it is ResponseException && it.message == "The slot is already taken" }
        // joinPublicEvent is called directly and its exception caught by runCatching, so only the
        // message is compared.
        val join = runCatching { client.joinPublicEvent("no-such-event") }.exceptionOrNull()
        assertEquals("The event does not exist", join?.message)
        // A token that was never registered: the backend.server answers false, which is an error too.
        assertTrue(runCatching { client.unregisterFCMToken("unknown") }.exceptionOrNull() is ResponseException)
        // Once token-1 is registered, unregistering it must complete; an exception here would fail
        // the test.
        client.registerDeviceId("token-1", "app").blockingAwait()
        client.unregisterFCMToken("token-1")
    }
}
