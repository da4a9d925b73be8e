/*
 * Exercises CoreSessionApolloClient against the GraphqlStandInRule backend with its real
 * converters and a client built by CoreApolloModule. The tests list sessions with filter params,
 * read one session and page attendees and speakers into converted people. Each page keeps the
 * server's page info. A session is then rated, both in a way that is accepted and in one that the
 * server refuses.
 */
package com.valsafen.android.internal.sessionclient

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.backend.GraphqlStandInRule
import com.valsafen.android.internal.apollo.mapping.CoreApolloModule
import com.valsafen.android.internal.data.AggregationConverter
import com.valsafen.android.internal.eventfilter.EventFilterInInputGenerator
import com.valsafen.android.internal.eventfilter.SessionListParams
import com.valsafen.android.internal.graphql.ResponseException
import com.valsafen.android.internal.pagination.PaginationDataConverter
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.people.UserInfoConverter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CoreSessionApolloClientTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    @Test
    fun readsSessionsTheirPeopleAndRates() = runBlocking {
        val client = CoreSessionApolloClient(
            CoreApolloModule.provideCoreClient(CoreApolloModule.provideCoreApolloClient()),
            PaginationDataConverter(),
            EventPeopleConverter(UserInfoConverter(), AggregationConverter()),
            EventFilterInInputGenerator(),
        )
        // Optional.present marks the limit as given, so the server returns pages of one.
        val firstOne = Core_CursorPaginationInput(limit = Optional.present(1))
        // The params carry a "track" key with no values, and with the page limited to one, a
        // single session title comes back.
        val list = client.getSessionListAtEventLevel(SessionListParams("v-1", "Europe/Berlin", mapOf("track" to emptyList()), emptyList(), "routing"), "e-1", firstOne, null).first()
        assertEquals(listOf("Routing at scale"), list.sessions.nodes.map { it.sessionBasicInfoWithEvent.title })
        assertEquals("Opening keynote", client.getSessionAtEventLevel("s-1", "e-1").first().session!!.sessionBasicInfoWithEvent.title)

        // Attendees of the keynote, a page of one: the people are converted and the server's total kept.
        val attendees = client.getSessionAttendeesAtCommunityLevel("c-1", "s-1", firstOne).first()
        assertEquals(listOf("ep-1"), attendees.items.map { it.id })
        // The aggregation title is kept on the converted person, so EventPeopleConverter also runs
        // AggregationConverter.
        assertEquals("Exhibitors", attendees.items.single().aggregation?.title)
        // One item, yet a total of 2 and a next page, so page info is taken from the server, not
        // counted from the items.
        assertEquals(2, attendees.pageInfo.totalCount)
        assertTrue(attendees.pageInfo.hasNextPage)
        // The default pagination input sets no limit, so both speakers of this session come back
        // in order.
        assertEquals(listOf("ep-1", "ep-3"), client.getSessionSpeakersAtEventLevel("s-2", Core_CursorPaginationInput(), "e-1").first().items.map { it.id })

        assertTrue(client.rateSession("s-1", 4.5f, "Great", "e-1")!!.rateSession)
        // A rating of 9, unlike 4.5, is refused. runCatching captures the thrown error so its type
        // can be checked as ResponseException.
        assertTrue(runCatching { client.rateSession("s-1", 9f, null, "e-1") }.exceptionOrNull() is ResponseException)
    }
}
