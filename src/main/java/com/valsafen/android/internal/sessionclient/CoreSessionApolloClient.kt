/*
 * Fetches session data through an Apollo GraphQL client, at either community level or event level,
 * and sends session ratings and bookmark toggles. Each read method builds the generated operation
 * from its arguments and returns the response data as a Flow, except the live-session reads, which
 * suspend for a single value. The speaker and attendee reads wrap the data flow in private Flow
 * classes. Their mappers turn each response into a PaginatedData<EventPerson> using the converters
 * held by the outer instance, which is why every wrapper receives `this`. Nothing in the wrappers
 * runs until a collector calls collect, and each mapper forwards at most one item per upstream
 * response, in upstream order.
 */
package com.valsafen.android.internal.sessionclient

import com.dravono.apps.android.coreapi.LiveSessionsAtCommunityQuery
import com.dravono.apps.android.coreapi.LiveSessionsAtEventQuery
import com.dravono.apps.android.coreapi.RateSessionMutation
import com.dravono.apps.android.coreapi.SessionAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionAttendeesAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionAttendeesAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionExhibitorsAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionExhibitorsAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionLinkedSessionsAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionLinkedSessionsAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionListAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionListAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionListCursorAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionListCursorAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionListInfoAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionListInfoAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionSpeakersAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionSpeakersAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionUserAgendaConflictsQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkProgramMutation
import com.dravono.apps.android.coreapi.ToggleBookmarkProgramWithConflictsMutation
import com.dravono.apps.android.coreapi.type.Core_CommunityProfilesFilterInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.valsafen.android.internal.clientqualifier.CoreClient
import kotlinx.coroutines.flow.firstOrNull
import com.valsafen.android.internal.eventfilter.EventFilterInInputGenerator
import com.valsafen.android.internal.eventfilter.SessionListParams
import com.valsafen.android.internal.graphql.awaitData
import com.valsafen.android.internal.graphql.requireData
import com.valsafen.android.internal.graphql.toDataFlow
import com.apollographql.apollo3.ApolloClient
import com.valsafen.android.internal.pagination.PaginatedData
import com.valsafen.android.internal.pagination.PaginationDataConverter
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.people.EventPerson
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import java.time.ZonedDateTime

import javax.inject.Inject

/**
 * The injected converters are private, but the nested Flow wrappers read them through the
 * sessionClient reference they are given. Renaming or removing a converter therefore affects those
 * wrappers as well as the methods here.
 */
internal class CoreSessionApolloClient @Inject constructor(
    @CoreClient private val client: ApolloClient,
    private val paginationDataConverter: PaginationDataConverter,
    private val eventPeopleConverter: EventPeopleConverter,
    private val eventFilterInInputGenerator: EventFilterInInputGenerator,
) {

    /**
     * Suspends until the data flow yields its first item and then stops collecting, so only one
     * response is used. It returns null if the flow completes without emitting. The `after` time
     * goes straight into the query variables.
     */
    suspend fun getLiveSessionsAtCommunityLevel(viewId: String, after: ZonedDateTime): LiveSessionsAtCommunityQuery.Data? {
        val operation = LiveSessionsAtCommunityQuery(viewId, after)
        return client.query(operation).toDataFlow().firstOrNull()
    }

    /**
     * Event-level twin of getLiveSessionsAtCommunityLevel; the same first-item-or-null rule
     * applies, with eventId added as the third query argument.
     */
    suspend fun getLiveSessionsAtEventLevel(
        viewId: String,
        after: ZonedDateTime,
        eventId: String,
    ): LiveSessionsAtEventQuery.Data? {
        val operation = LiveSessionsAtEventQuery(viewId, after, eventId)
        return client.query(operation).toDataFlow().firstOrNull()
    }

    /**
     * The filter is an `and` list with one nested filter whose attendedSessions holds only this
     * sessionId. The community's profiles are therefore narrowed to people who attended the
     * session. The result runs through two wrappers: the first drops responses that have no
     * community or profiles, and the second converts what remains into PaginatedData.
     */
    fun getSessionAttendeesAtCommunityLevel(
        communityId: String,
        sessionId: String,
        cursor: Core_CursorPaginationInput,
    ): Flow<PaginatedData<EventPerson>> {
        val query = SessionAttendeesAtCommunityLevelQuery(
            communityId,
            Optional.present(cursor),
            Core_CommunityProfilesFilterInput(
                and = Optional.Present(listOf(Core_CommunityProfilesFilterInput(attendedSessions = Optional.present(listOf(sessionId))))),
            ),
        )

        return AttendeesAtCommunityLevelFlow(
            ProfilesAtCommunityLevelFlow(
                client
                    .query(query)
                    .toDataFlow()
            ),
            this,
        )
    }

    /**
     * Unlike the community variant, there is no step that skips empty responses. The mapper reads
     * value.attendees directly, so the generated model's attendees field is used as it comes.
     */
    fun getSessionAttendeesAtEventLevel(
        eventId: String,
        sessionId: String,
        cursor: Core_CursorPaginationInput,
    ): Flow<PaginatedData<EventPerson>> {
        val query = SessionAttendeesAtEventLevelQuery(
            sessionId = sessionId,
            eventId = eventId,
            cursor = Optional.present(cursor)
        )

        return AttendeesAtEventLevelFlow(
            client
                .query(query)
                .toDataFlow(),
            this,
        )
    }

    /**
     * A plain pass-through: the caller gets the generated Data type unchanged, and any mapping is
     * left to the caller.
     */
    fun getSessionAtCommunityLevel(sessionId: String): Flow<SessionAtCommunityLevelQuery.Data> {
        val query = SessionAtCommunityLevelQuery(sessionId = sessionId)
        return client
            .query(query)
            .toDataFlow()
    }

    fun getSessionAtEventLevel(sessionId: String, eventId: String): Flow<SessionAtEventLevelQuery.Data> {
        val query = SessionAtEventLevelQuery(sessionId = sessionId, eventId = eventId)
        return client
            .query(query)
            .toDataFlow()
    }

    /**
     * Exhibitors are returned as raw generated Data rather than converted to EventPerson like
     * speakers and attendees.
     */
    fun getSessionExhibitorsAtCommunityLevel(sessionId: String): Flow<SessionExhibitorsAtCommunityLevelQuery.Data> {
        val query = SessionExhibitorsAtCommunityLevelQuery(sessionId = sessionId)
        return client
            .query(query)
            .toDataFlow()
    }

    fun getSessionExhibitorsAtEventLevel(sessionId: String, eventId: String): Flow<SessionExhibitorsAtEventLevelQuery.Data> {
        val query = SessionExhibitorsAtEventLevelQuery(sessionId = sessionId, eventId = eventId)
        return client
            .query(query)
            .toDataFlow()
    }

    /**
     * The cursor is always wrapped with Optional.present, so the paging variable is sent on every
     * request, never omitted.
     */
    fun getSessionLinkedSessionsAtCommunityLevel(
        sessionId: String,
        cursor: Core_CursorPaginationInput,
    ): Flow<SessionLinkedSessionsAtCommunityLevelQuery.Data> {
        val query = SessionLinkedSessionsAtCommunityLevelQuery(sessionId = sessionId, cursor = Optional.present(cursor))
        return client
            .query(query)
            .toDataFlow()
    }

    fun getSessionLinkedSessionsAtEventLevel(
        sessionId: String,
        cursor: Core_CursorPaginationInput,
        eventId: String,
    ): Flow<SessionLinkedSessionsAtEventLevelQuery.Data> {
        // eventId is passed positionally after the two named arguments, so it must keep its place
        // in the generated constructor.
        val query = SessionLinkedSessionsAtEventLevelQuery(sessionId = sessionId, cursor = Optional.present(cursor), eventId)
        return client
            .query(query)
            .toDataFlow()
    }

    /**
     * searchQuery and timezone go through presentIfNotNull, so a null leaves the variable absent
     * rather than sending null. filters is always present, so an empty list is still sent. The
     * arguments are positional, and their order must match the generated constructor: viewId,
     * communityId, search, filters, timezone.
     */
    fun getSessionListInfoAtCommunityLevel(
        viewId: String,
        searchQuery: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        communityId: String,
        timezone: String?,
    ): Flow<SessionListInfoAtCommunityLevelQuery.Data> {
        val query = SessionListInfoAtCommunityLevelQuery(
            viewId,
            communityId,
            Optional.presentIfNotNull(searchQuery),
            Optional.present(filters),
            Optional.presentIfNotNull(timezone),
        )
        return client
            .query(query)
            .toDataFlow()
    }

    /**
     * Same variable rules as getSessionListInfoAtCommunityLevel, with eventId in the second
     * position in place of communityId.
     */
    fun getSessionListInfoAtEventLevel(
        viewId: String,
        searchQuery: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        eventId: String,
        timezone: String?,
    ): Flow<SessionListInfoAtEventLevelQuery.Data> {
        val query = SessionListInfoAtEventLevelQuery(
            viewId,
            eventId,
            Optional.presentIfNotNull(searchQuery),
            Optional.present(filters),
            Optional.presentIfNotNull(timezone),
        )
        return client.query(query).toDataFlow()
    }

    /**
     * Each speakers page in the response becomes one PaginatedData<EventPerson> via
     * SpeakersAtCommunityLevelFlow.
     */
    fun getSessionSpeakersAtCommunityLevel(
        sessionId: String,
        cursor: Core_CursorPaginationInput,
    ): Flow<PaginatedData<EventPerson>> {
        val query = SessionSpeakersAtCommunityLevelQuery(
            sessionId = sessionId,
            cursor = Optional.present(cursor),
        )

        return SpeakersAtCommunityLevelFlow(
            client
                .query(query)
                .toDataFlow(),
            this,
        )
    }

    /**
     * Event-level speakers, converted the same way as the community variant by
     * SpeakersAtEventLevelFlow.
     */
    fun getSessionSpeakersAtEventLevel(
        sessionId: String,
        cursor: Core_CursorPaginationInput,
        eventId: String,
    ): Flow<PaginatedData<EventPerson>> {
        val query = SessionSpeakersAtEventLevelQuery(
            sessionId = sessionId,
            cursor = Optional.present(cursor),
            eventId = eventId,
        )

        return SpeakersAtEventLevelFlow(
            client
                .query(query)
                .toDataFlow(),
            this,
        )
    }

    /**
     * Returns the raw conflict data for one session within an event, with no conversion step.
     */
    fun getSessionUserAgendaConflicts(eventId: String, sessionId: String): Flow<SessionUserAgendaConflictsQuery.Data> {
        val query = SessionUserAgendaConflictsQuery(
            eventId = eventId,
            sessionId = sessionId,
        )

        return client
            .query(query)
            .toDataFlow()
    }

    /**
     * params.filters is not sent as given; it is first turned into the query's filter input by
     * eventFilterInInputGenerator.generate. A null range leaves the range variable absent, while
     * cursor, the generated filters and fieldFilters are always present. With a null timezone and
     * null searchQuery, only those two variables and range are omitted.
     */
    fun getSessionListAtCommunityLevel(
        params: SessionListParams,
        cursor: Core_CursorPaginationInput,
        range: Core_DateRangeInput?,
    ): Flow<SessionListAtCommunityLevelQuery.Data> {
        val query = SessionListAtCommunityLevelQuery(
            params.viewId,
            Optional.presentIfNotNull(params.timezone),
            Optional.present(cursor),
            Optional.present(eventFilterInInputGenerator.generate(params.filters)),
            Optional.presentIfNotNull(range),
            Optional.present(params.fieldFilters),
            Optional.presentIfNotNull(params.searchQuery),
        )

        return client.query(query).toDataFlow()
    }

    /**
     * Same variable construction as getSessionListAtCommunityLevel, with eventId appended as the
     * last positional argument.
     */
    fun getSessionListAtEventLevel(
        params: SessionListParams,
        eventId: String,
        cursor: Core_CursorPaginationInput,
        range: Core_DateRangeInput?,
    ): Flow<SessionListAtEventLevelQuery.Data> {
        val query = SessionListAtEventLevelQuery(
            params.viewId,
            Optional.presentIfNotNull(params.timezone),
            Optional.present(cursor),
            Optional.present(eventFilterInInputGenerator.generate(params.filters)),
            Optional.presentIfNotNull(range),
            Optional.present(params.fieldFilters),
            Optional.presentIfNotNull(params.searchQuery),
            eventId
        )

        return client.query(query).toDataFlow()
    }

    /**
     * Builds the same filter variables as the list query but with no cursor and no date range.
     * Optional.Present is the constructor form of Optional.present and has the same effect.
     */
    fun getSessionListCursorAtCommunityLevel(params: SessionListParams): Flow<SessionListCursorAtCommunityLevelQuery.Data> {
        val query = SessionListCursorAtCommunityLevelQuery(
            params.viewId,
            Optional.presentIfNotNull(params.timezone),
            Optional.Present(eventFilterInInputGenerator.generate(params.filters)),
            Optional.Present(params.fieldFilters),
            Optional.presentIfNotNull(params.searchQuery),
        )

        return client.query(query).toDataFlow()
    }

    /**
     * Event-level form of getSessionListCursorAtCommunityLevel, with eventId as the final
     * positional argument.
     */
    fun getSessionListCursorAtEventLevel(params: SessionListParams, eventId: String): Flow<SessionListCursorAtEventLevelQuery.Data> {
        val query = SessionListCursorAtEventLevelQuery(
            params.viewId,
            Optional.presentIfNotNull(params.timezone),
            Optional.Present(eventFilterInInputGenerator.generate(params.filters)),
            Optional.Present(params.fieldFilters),
            Optional.presentIfNotNull(params.searchQuery),
            eventId,
        )

        return client.query(query).toDataFlow()
    }

    /**
     * Unlike the bookmark methods, which use awaitData, this executes the mutation and passes the
     * whole response to requireData. Any difference in how an error or missing data is handled
     * comes from those two helpers. A null comment leaves the comment variable absent.
     */
    suspend fun rateSession(
        sessionId: String,
        rate: Float,
        comment: String?,
        eventId: String): RateSessionMutation.Data? {
        val mutation = RateSessionMutation(sessionId, rate, Optional.presentIfNotNull(comment), eventId)
        val mutationResponse = client.mutation(mutation).execute()
        return mutationResponse.requireData()
    }

    /**
     * Sends the mutation with an empty string as the second argument and false as the third. The
     * event variant below passes the real eventId and true instead.
     */
    suspend fun toggleBookmarkProgramWithConflicts(sessionId: String): ToggleBookmarkProgramWithConflictsMutation.Data? {
        val mutation = ToggleBookmarkProgramWithConflictsMutation(sessionId, "", false)
        return client.mutation(mutation).awaitData()
    }

    /**
     * Same mutation as toggleBookmarkProgramWithConflicts, but with the caller's eventId and true
     * as the last two arguments.
     */
    suspend fun toggleEventBookmarkProgramWithConflicts(sessionId: String, eventId: String): ToggleBookmarkProgramWithConflictsMutation.Data? {
        val mutation = ToggleBookmarkProgramWithConflictsMutation(sessionId, eventId, true)
        return client.mutation(mutation).awaitData()
    }

    /**
     * Without-conflicts counterpart of toggleBookmarkProgramWithConflicts, with the same
     * empty-string and false arguments.
     */
    suspend fun toggleBookmarkProgram(sessionId: String): ToggleBookmarkProgramMutation.Data? {
        val mutation = ToggleBookmarkProgramMutation(sessionId, "", false)
        return client.mutation(mutation).awaitData()
    }

    /**
     * Event form of toggleBookmarkProgram, passing eventId and true.
     */
    suspend fun toggleEventBookmarkProgram(sessionId: String, eventId: String): ToggleBookmarkProgramMutation.Data? {
        val mutation = ToggleBookmarkProgramMutation(sessionId, eventId, true)
        return client.mutation(mutation).awaitData()
    }

    // Emits the community's profiles, skipping responses that have none.
    private class ProfilesAtCommunityLevelFlow(
        private val upstream: Flow<SessionAttendeesAtCommunityLevelQuery.Data>,
    ) : Flow<SessionAttendeesAtCommunityLevelQuery.Profiles> {

        /**
         * Collecting this flow collects upstream, and every response is handed to a mapper that
         * holds the downstream collector. The upstream work starts only when this collect is
         * called.
         */
        override suspend fun collect(collector: FlowCollector<SessionAttendeesAtCommunityLevelQuery.Profiles>) {
            upstream.collect(ProfilesAtCommunityLevelMapper(collector))
        }

        /**
         * Adapts a collector of Profiles into a collector of the full response Data, so the
         * upstream flow can feed it directly.
         */
        private class ProfilesAtCommunityLevelMapper(
            private val collector: FlowCollector<SessionAttendeesAtCommunityLevelQuery.Profiles>,
        ) : FlowCollector<SessionAttendeesAtCommunityLevelQuery.Data> {

            /**
             * If community or profiles is null, the safe-call chain ends and nothing is emitted
             * for that response. A response with no community yields zero items downstream instead
             * of an error.
             */
            override suspend fun emit(value: SessionAttendeesAtCommunityLevelQuery.Data) {
                value
                    .community
                    ?.profiles
                    ?.let { profiles -> collector.emit(profiles) }
            }
        }
    }

    /**
     * Turns each Profiles value into a PaginatedData<EventPerson>, emitting exactly one item per
     * upstream item.
     */
    private class AttendeesAtCommunityLevelFlow(
        private val upstream: Flow<SessionAttendeesAtCommunityLevelQuery.Profiles>,
        private val sessionClient: CoreSessionApolloClient,
    ) : Flow<PaginatedData<EventPerson>> {

        /**
         * The mapper gets the outer client so it can reach that instance's private converters.
         */
        override suspend fun collect(collector: FlowCollector<PaginatedData<EventPerson>>) {
            upstream.collect(AttendeesAtCommunityLevelMapper(collector, sessionClient))
        }

        /**
         * A nested class, not an inner one, so it has no implicit outer instance and must use the
         * sessionClient it was given.
         */
        private class AttendeesAtCommunityLevelMapper(
            private val collector: FlowCollector<PaginatedData<EventPerson>>,
            private val sessionClient: CoreSessionApolloClient,
        ) : FlowCollector<SessionAttendeesAtCommunityLevelQuery.Profiles> {

            /**
             * with(sessionClient) brings paginationDataConverter and eventPeopleConverter into
             * scope. Each node's basicEventPersonInfo is converted, and the result is combined
             * with the pageInfoBis fragment and totalCount. For example, a page with 3 nodes and
             * totalCount 40 gives a PaginatedData wrapping 3 EventPerson entries, that page info,
             * and 40.
             */
            override suspend fun emit(value: SessionAttendeesAtCommunityLevelQuery.Profiles) {
                val paginatedData = with(sessionClient) {
                    paginationDataConverter
                        .convert(
                            eventPeopleConverter.convertAll(value.nodes.map { it.basicEventPersonInfo }),
                            value.pageInfo.pageInfoBis,
                            value.totalCount
                        )
                }

                // Emit suspends until downstream has handled the page, so pages reach the
                // collector in the same order the responses arrive.
                collector.emit(paginatedData)
            }
        }
    }

    /**
     * Event-level attendee adapter; it maps the whole response Data directly, with no separate
     * skip-empty stage.
     */
    private class AttendeesAtEventLevelFlow(
        private val upstream: Flow<SessionAttendeesAtEventLevelQuery.Data>,
        private val sessionClient: CoreSessionApolloClient,
    ) : Flow<PaginatedData<EventPerson>> {

        /**
         * Wraps the downstream collector in a mapper bound to the outer client, then collects
         * upstream through it.
         */
        override suspend fun collect(collector: FlowCollector<PaginatedData<EventPerson>>) {
            upstream.collect(AttendeesAtEventLevelMapper(collector, sessionClient))
        }

        /**
         * Receives raw event-level Data and converts it using the outer client's converters.
         */
        private class AttendeesAtEventLevelMapper(
            private val collector: FlowCollector<PaginatedData<EventPerson>>,
            private val sessionClient: CoreSessionApolloClient,
        ) : FlowCollector<SessionAttendeesAtEventLevelQuery.Data> {

            /**
             * Reads nodes, pageInfoBis and totalCount from value.attendees. Every upstream
             * response leads to exactly one PaginatedData emission.
             */
            override suspend fun emit(value: SessionAttendeesAtEventLevelQuery.Data) {
                val paginatedData = with(sessionClient) {
                    paginationDataConverter
                        .convert(
                            eventPeopleConverter.convertAll(value.attendees.nodes.map { it.basicEventPersonInfo }),
                            value.attendees.pageInfo.pageInfoBis,
                            value.attendees.totalCount
                        )
                }

                // Forwards the converted page, suspending until the downstream collector has
                // handled it.
                collector.emit(paginatedData)
            }
        }
    }

    /**
     * Community-level speaker adapter; the conversion matches the attendee mappers, but it reads
     * the speakers field.
     */
    private class SpeakersAtCommunityLevelFlow(
        private val upstream: Flow<SessionSpeakersAtCommunityLevelQuery.Data>,
        private val sessionClient: CoreSessionApolloClient,
    ) : Flow<PaginatedData<EventPerson>> {

        /**
         * Each collect creates a fresh mapper for this collector and bound to the outer client.
         */
        override suspend fun collect(collector: FlowCollector<PaginatedData<EventPerson>>) {
            upstream.collect(SpeakersAtCommunityLevelMapper(collector, sessionClient))
        }

        /**
         * Receives each speakers response and emits its converted page downstream.
         */
        private class SpeakersAtCommunityLevelMapper(
            private val collector: FlowCollector<PaginatedData<EventPerson>>,
            private val sessionClient: CoreSessionApolloClient,
        ) : FlowCollector<SessionSpeakersAtCommunityLevelQuery.Data> {

            /**
             * Converts value.speakers: each node's basicEventPersonInfo becomes an EventPerson,
             * paired with pageInfoBis and totalCount, one page per response.
             */
            override suspend fun emit(value: SessionSpeakersAtCommunityLevelQuery.Data) {
                val paginatedData = with(sessionClient) {
                    paginationDataConverter
                        .convert(
                            eventPeopleConverter.convertAll(value.speakers.nodes.map { it.basicEventPersonInfo }),
                            value.speakers.pageInfo.pageInfoBis,
                            value.speakers.totalCount
                        )
                }

                // Emission order follows upstream order, because each emit suspends until
                // downstream finishes.
                collector.emit(paginatedData)
            }
        }
    }

    /**
     * Event-level speaker adapter; its shape is the same as SpeakersAtCommunityLevelFlow, except
     * for the generated Data type it reads.
     */
    private class SpeakersAtEventLevelFlow(
        private val upstream: Flow<SessionSpeakersAtEventLevelQuery.Data>,
        private val sessionClient: CoreSessionApolloClient,
    ) : Flow<PaginatedData<EventPerson>> {

        /**
         * Each collect creates a new mapper bound to the given collector and the outer client's
         * converters.
         */
        override suspend fun collect(collector: FlowCollector<PaginatedData<EventPerson>>) {
            upstream.collect(SpeakersAtEventLevelMapper(collector, sessionClient))
        }

        /**
         * Works like SpeakersAtCommunityLevelMapper, but for the event-level query's generated
         * types.
         */
        private class SpeakersAtEventLevelMapper(
            private val collector: FlowCollector<PaginatedData<EventPerson>>,
            private val sessionClient: CoreSessionApolloClient,
        ) : FlowCollector<SessionSpeakersAtEventLevelQuery.Data> {

            /**
             * Builds one PaginatedData from value.speakers, its nodes, pageInfoBis and totalCount,
             * for each response received.
             */
            override suspend fun emit(value: SessionSpeakersAtEventLevelQuery.Data) {
                val paginatedData = with(sessionClient) {
                    paginationDataConverter
                        .convert(
                            eventPeopleConverter.convertAll(value.speakers.nodes.map { it.basicEventPersonInfo }),
                            value.speakers.pageInfo.pageInfoBis,
                            value.speakers.totalCount
                        )
                }

                // Hands the converted page to the downstream collector and suspends until it
                // returns.
                collector.emit(paginatedData)
            }
        }
    }
}
