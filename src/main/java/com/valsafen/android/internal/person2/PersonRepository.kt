/*
 * Turns a person API client's calls into domain flows and suspend functions for event titles,
 * people lists, single event persons, connections and contact PDFs. Each read method takes the
 * client's flow and maps every emission through an injected converter. Only the event person and
 * people list flows are moved onto the IO dispatcher with flowOn. Deleting a connection calls the
 * API first and then records the id in local storage.
 */
package com.valsafen.android.internal.person2

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.di.IoDispatcher
import com.valsafen.android.internal.paging.PaginatedData
import com.valsafen.android.internal.profile.EventPerson
import com.valsafen.android.internal.profile.EventPersonConverter
import com.valsafen.android.internal.people.EventPeopleListDomain
import com.valsafen.android.internal.people.MyConnectionsConverter
import com.valsafen.android.internal.people.PeopleListDomainConverter
import com.valsafen.android.internal.sessionclient.CorePersonApiClient
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

class PersonRepository @Inject constructor(
    private val apiClient: CorePersonApiClient,
    private val eventPersonConverter: EventPersonConverter,
    private val peopleListConverter: PeopleListDomainConverter,
    private val connectionDeleteStorage: ConnectionDeleteStorage,
    private val myConnectionsConverter: MyConnectionsConverter,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : PersonSource {
    override suspend fun getEventTitle(eventId: String): String? {
        // Only the first emission of the client flow is used. The call suspends until it arrives,
        // and later emissions are ignored.
        return apiClient.getEventTitle(eventId).first()
    }

    /**
     * The id is marked deleted only after the API call returns. If that call throws, storage is
     * not updated.
     */
    suspend fun deleteConnection(id: String) = withContext(ioDispatcher) {
        apiClient.deleteConnection(id)
        connectionDeleteStorage.markDeleted(id)
    }

    suspend fun getContactPdfUrl(userId: String): String? {
        return apiClient.exportConnectionInfoAsPdf(userId).url
    }

    /**
     * flowOn runs the client flow and the conversion on ioDispatcher, while the collector keeps
     * its own context. The possibly null eventId is passed to the converter as well.
     */
    fun getEventPerson(personId: String, eventId: String?): Flow<EventPerson> {
        return apiClient.getEventPerson(personId, eventId)
            .map { data ->
                eventPersonConverter.convert(data, eventId)
            }
            .flowOn(ioDispatcher)
    }

    fun getMyConnections(context: ContentContext, after: String?): Flow<PaginatedData<BasicEventPersonInfo>> {
        // Picks the query by context kind: community contexts read community profiles, and event
        // contexts read event connections. after is passed to the client unchanged.
        return when (context) {
            is ContentContext.Community -> {
                getMyCommunityConnections(context.communityId, after)
            }
            is ContentContext.Event -> {
                getMyEventConnections(context.eventId, after)
            }
        }
    }

    private fun getMyCommunityConnections(
        communityId: String,
        after: String?,
    ): Flow<PaginatedData<BasicEventPersonInfo>> {
        // Emissions whose community or profiles is null are dropped, so such results produce no
        // value. Without flowOn, this flow runs in the collector's context.
        return apiClient.getMyCommunityConnections(communityId, after)
            .mapNotNull { it.community?.profiles }
            .map { data -> myConnectionsConverter.convertProfiles(data) }
    }

    private fun getMyEventConnections(
        eventId: String,
        after: String?,
    ): Flow<PaginatedData<BasicEventPersonInfo>> {
        return apiClient.getMyEventConnections(eventId, after)
            .map { data -> myConnectionsConverter.convertConnections(data.eventConnections) }
    }

    fun getPeople(
        eventId: String?,
        viewId: String,
        after: String?,
        search: String?,
        filters: List<Core_EventPeopleListViewFilterInput>,
        includeFilters: Boolean,
        includeSelf: Boolean,
        sort: Core_EventPeopleSortInput?,
    ): Flow<EventPeopleListDomain> {
        // All query arguments go straight to the client, and eventId is also given to the
        // converter.
        return apiClient.getPeopleList(eventId, viewId, after, search, filters, includeFilters, includeSelf, sort)
            .map { data ->
                peopleListConverter.convert(data, eventId)
            }
            .flowOn(ioDispatcher)
    }
}
