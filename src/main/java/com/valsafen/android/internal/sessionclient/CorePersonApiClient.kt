package com.valsafen.android.internal.sessionclient

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.DeleteConnectionMutation
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.EventTitleQuery
import com.dravono.apps.android.coreapi.ExportConnectionInfoAsPdfQuery
import com.dravono.apps.android.coreapi.MyCommunityConnectionsQuery
import com.dravono.apps.android.coreapi.MyEventConnectionsQuery
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.valsafen.android.internal.clientqualifier.CoreClient
import com.valsafen.android.internal.graphql.executeOrThrow
import com.valsafen.android.internal.graphql.toDataFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The people reads of the core API. A null event id lists the people of the whole community.
 */
class CorePersonApiClient @Inject constructor(@CoreClient private val client: ApolloClient) {

    fun getPeopleList(
        eventId: String?,
        viewId: String,
        after: String?,
        search: String?,
        filters: List<Core_EventPeopleListViewFilterInput>,
        includeFilters: Boolean,
        includeSelf: Boolean,
        sort: Core_EventPeopleSortInput?,
    ): Flow<PeopleListQuery.Data> = client.query(
        PeopleListQuery(
            Optional.presentIfNotNull(eventId), viewId, Optional.presentIfNotNull(after), Optional.presentIfNotNull(search),
            filters, includeFilters, includeSelf, Optional.presentIfNotNull(sort),
        )
    ).toDataFlow()

    /** A person at an event (a null event id: in the community); the backend answers an error for an unknown one. */
    fun getEventPerson(personId: String, eventId: String?): Flow<EventPersonQuery.Data> =
        client.query(EventPersonQuery(personId, Optional.presentIfNotNull(eventId))).toDataFlow()

    /** Null when the backend knows no such event. */
    fun getEventTitle(eventId: String): Flow<String?> =
        client.query(EventTitleQuery(eventId)).toDataFlow().map { it.event?.title }

    suspend fun deleteConnection(id: String): Boolean = client.mutation(DeleteConnectionMutation(id)).executeOrThrow().deleteConnection

    suspend fun exportConnectionInfoAsPdf(userId: String): ExportConnectionInfoAsPdfQuery.ExportConnectionInfoAsPdf =
        client.query(ExportConnectionInfoAsPdfQuery(userId)).executeOrThrow().exportConnectionInfoAsPdf

    fun getMyCommunityConnections(communityId: String, after: String?): Flow<MyCommunityConnectionsQuery.Data> =
        client.query(MyCommunityConnectionsQuery(communityId, Optional.presentIfNotNull(after))).toDataFlow()

    fun getMyEventConnections(eventId: String, after: String?): Flow<MyEventConnectionsQuery.Data> =
        client.query(MyEventConnectionsQuery(eventId, Optional.presentIfNotNull(after))).toDataFlow()
}
