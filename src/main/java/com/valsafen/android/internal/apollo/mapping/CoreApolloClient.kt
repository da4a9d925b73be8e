/*
 * Wraps an injected ApolloClient for the core GraphQL API. Most public methods build one generated
 * query or mutation from plain arguments, wrap nullable inputs as Apollo Optional values, send the
 * operation through the client, and return the response as an RxJava type, a coroutine Flow or a
 * suspend result. Many responses then pass through mapper or extractor objects that turn raw data
 * into a PagedResult or a scalar. Page inputs come from PaginationGenerator or are built inline
 * with the fixed sizes in the companion object. Accepted and rejected request ids go into two
 * companion-level relays once their mutation completes, so every instance shares those streams.
 */
package com.valsafen.android.internal.apollo.mapping

import android.net.Uri
import androidx.core.net.toFile

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.coreapi.AcceptRequestMutation
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.android.coreapi.ApplyCommunityProfileMutation
import com.dravono.apps.android.coreapi.CheckSuggestedEventsCountQuery
import com.dravono.apps.android.coreapi.CommonConnectionsQuery
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.ConnectionRequestsQuery
import com.dravono.apps.android.coreapi.CreateContactMutation
import com.dravono.apps.android.coreapi.CreateMeetingMutation
import com.dravono.apps.android.coreapi.CreateOCRContactMutation
import com.dravono.apps.android.coreapi.CreateUploadUrlMutation
import com.dravono.apps.android.coreapi.DiscardCommunityProfileMutation
import com.dravono.apps.android.coreapi.EventListQuery
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.AvailableMeetingSlotsQuery
import com.dravono.apps.android.coreapi.ExhibitorMembersQuery
import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.JoinOrganizationEventMutation
import com.dravono.apps.android.coreapi.JoinPublicEventMutation
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.ListExhibitorsLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.MarkAsSeenMutation
import com.dravono.apps.android.coreapi.MeQuery
import com.dravono.apps.android.coreapi.MeetingRequestsQuery
import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.android.coreapi.MyExhibitorMeetingsCountQuery
import com.dravono.apps.android.coreapi.MyMatchmakingCriteriaQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.NotificationCounterQuery
import com.dravono.apps.android.coreapi.NotificationsQuery
import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.RegisterDeviceIdMutation
import com.dravono.apps.android.coreapi.RejectRequestMutation
import com.dravono.apps.android.coreapi.ResetNotificationCounterMutation
import com.dravono.apps.android.coreapi.ScanCodeMutation
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.SendConnectionRequestMutation
import com.dravono.apps.android.coreapi.SetUserTermsAgreementMutation
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.android.coreapi.SuggestedEventsListQuery
import com.dravono.apps.android.coreapi.SuggestedMatchmakingCriteriaQuery
import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation
import com.dravono.apps.android.coreapi.UpdateConnectionMutation
import com.dravono.apps.android.coreapi.UpdateConnectionRatingMutation
import com.dravono.apps.android.coreapi.UpdateEventPersonMutation
import com.dravono.apps.android.coreapi.UpdateMyVisibilityMutation
import com.dravono.apps.android.coreapi.UpdateUserMutation
import com.dravono.apps.android.coreapi.UpdateUserSimpleMutation
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.UserTagsQuery
import com.dravono.apps.android.coreapi.UserTermsAndConditionsStateQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.fragment.SessionBasicInfoWithEvent
import com.dravono.apps.android.coreapi.type.Core_AttendeeStatusEnum
import com.dravono.apps.android.coreapi.type.Core_ConnectionDataInput
import com.dravono.apps.android.coreapi.type.Core_CreateMeetingParticipantInput
import com.dravono.apps.android.coreapi.type.Core_CreateUploadUrlInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFilterInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.dravono.apps.android.coreapi.type.Core_SetUserTermsAgreementInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.DeviceType
import com.valsafen.android.internal.graphql.ResponseException
import com.valsafen.android.internal.graphql.executeOrThrow
import com.valsafen.android.internal.graphql.mutateOrThrow
import com.valsafen.android.internal.graphql.toDataFlow
import com.valsafen.android.internal.graphql.toObservable
import com.valsafen.android.internal.graphql.toOptional
import com.valsafen.android.internal.paging.PagedResult
import com.valsafen.android.internal.renderer.mapNotNull
import com.valsafen.android.internal.time.DateProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import java.time.ZonedDateTime
import javax.inject.Inject

class CoreApolloClient @Inject constructor(
    @CoreApollo private val client: ApolloClient,
    private val dateProvider: DateProvider,
    private val graphqlResponseErrorConverter: GraphqlResponseErrorConverter,
    private val paginationGenerator: PaginationGenerator
) {

    /**
     * Hands cursor pagination to the injected generator, so page inputs for meeting requests,
     * notifications, communities and connection requests all follow its rules. A null afterCursor
     * is passed through as is, and the first-page case is decided by the generator.
     */
    private fun createPagination(
        count: Int,
        afterCursor: String?
    ): Core_CursorPaginationInput {
        return paginationGenerator.generate(count, afterCursor)
    }

    /**
     * The caller supplies both the page size and the cursor. Each emitted response is turned into
     * a PagedResult of event persons by ExhibitorMembersMapper, so subscribers never see the raw
     * query data.
     */
    fun getExhibitorMembers(
        exhibitorId: String,
        eventId: String,
        after: String?,
        limit: Int
    ): Observable<PagedResult<BasicEventPersonInfo>> {
        return client
            .query(
                ExhibitorMembersQuery(
                    exhibitorId = exhibitorId,
                    eventId = eventId,
                    limit = limit,
                    afterCursor = after.toOptional()
                )
            )
            .toObservable()
            .map(ExhibitorMembersMapper)
    }

    /**
     * The page size is always LIST_PAGE_SIZE (50) and cannot be chosen by the caller. A null
     * search string and a null cursor are both wrapped with toOptional before the query is built.
     */
    fun listLinkedExhibitors(
        exhibitorId: String,
        after: String?,
        search: String?,
        eventId: String
    ): Observable<ListExhibitorsLinkedToExhibitorQuery.Data> {
        // The pagination object itself is also wrapped with toOptional, because the generated
        // query takes the whole input as an Optional.
        val afterCursor = Core_CursorPaginationInput(
            afterCursor = after.toOptional(),
            limit = LIST_PAGE_SIZE.toOptional()
        ).toOptional()
        val query = ListExhibitorsLinkedToExhibitorQuery(
            exhibitorId = exhibitorId,
            query = search.toOptional(),
            paginationInput = afterCursor,
            eventId = eventId
        )
        return client.query(query).toObservable()
    }

    /**
     * Each response is handed to MatchmakingTagsExtractor through the mapNotNull extension, which
     * yields a list of criterion strings for the given user.
     */
    fun getMyMatchmakingCriteria(
        userId: String
    ): Observable<List<String>> {
        val query = MyMatchmakingCriteriaQuery(userId = userId)
        return client.query(query).toObservable().mapNotNull(MatchmakingTagsExtractor)
    }

    /**
     * The free-text query is sent unchanged, and SuggestedCriteriaMapper turns every emission into
     * a list of suggestion strings.
     */
    fun getSuggestedMatchmakingCriteria(
        query: String
    ): Observable<List<String>> {
        val suggestionsQuery = SuggestedMatchmakingCriteriaQuery(query = query)
        return client.query(suggestionsQuery).toObservable().map(SuggestedCriteriaMapper)
    }

    fun getSelf(): Observable<SelfQuery.Data> = client.query(SelfQuery()).toObservable()

    /**
     * Suspends until the data flow emits its first value, then cancels the collection. Flow.first
     * throws NoSuchElementException if the flow completes without emitting anything.
     */
    suspend fun getMe(): MeQuery.Data = client.query(MeQuery()).toDataFlow().first()

    /**
     * A default afterCursor of null asks the generator for the first page. Each emission is turned
     * into a PagedResult of meeting requests.
     */
    fun getMeetingRequests(count: Int, afterCursor: String? = null): Observable<PagedResult<MeetingRequest>> =
        client
            .query(MeetingRequestsQuery(pagination = createPagination(count, afterCursor).toOptional()))
            .toObservable()
            .map(MeetingRequestsMapper)

    fun getSettings(): Observable<SettingsQuery.Data> = client.query(SettingsQuery()).toObservable()

    /**
     * NetworkOnly skips the normalized cache, so the list always comes from the server. The cursor
     * uses presentIfNotNull, which leaves it absent when after is null, and the second positional
     * argument is the fixed CONNECTIONS_LIMIT of 600.
     */
    fun getMyConnections(after: String?): Observable<PagedResult<MyConnectionsQuery.Node>> =
        client
            .query(MyConnectionsQuery(Optional.presentIfNotNull(after), CONNECTIONS_LIMIT))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .toObservable()
            .map(MyConnectionsMapper)

    /**
     * eventId is wrapped as an Optional even though the parameter is non-null. The count is pulled
     * out of each emission by ExhibitorMeetingsCountExtractor.
     */
    fun getMyExhibitorMeetingsCount(exhibitorId: String, eventId: String): Observable<Int> =
        client.query(MyExhibitorMeetingsCountQuery(exhibitorId, eventId.toOptional())).toObservable()
            .map(ExhibitorMeetingsCountExtractor)

    fun getMyMeetings(eventId: String): Observable<MyMeetingsQuery.Data> =
        client.query(MyMeetingsQuery(eventId = eventId)).toObservable()

    fun getAvailableMeetingSlots(eventId: String): Observable<AvailableMeetingSlotsQuery.Data> =
        client.query(AvailableMeetingSlotsQuery(eventId = eventId)).toObservable()

    /**
     * The filter list is passed under the argument name pagination. It always holds exactly one
     * filter that limits results to ON_DEMAND sessions the user is ATTENDING. The real cursor
     * travels separately as after.
     */
    fun getPlannings(eventId: String, after: String?): Observable<PlanningsQuery.Data> {
        return client.query(
            PlanningsQuery(
                pagination = listOf(
                    Core_PlanningFilterInput(
                        format = listOf(Core_PlanningFormatEnum.ON_DEMAND).toOptional(),
                        attendance = listOf(Core_AttendeeStatusEnum.ATTENDING).toOptional()
                    )
                ).toOptional(),
                eventId = eventId,
                after = after.toOptional()
            )
        ).toObservable()
    }

    /**
     * NotificationCountMapper reduces each counter response to a plain Int.
     */
    fun getNotificationCount(): Observable<Int> {
        return client.query(NotificationCounterQuery()).toObservable()
            .map(NotificationCountMapper)
    }

    /**
     * Page size is fixed at PAGE_SIZE (50). With ignoreCache true the query is forced to
     * NetworkOnly. Otherwise it runs with whatever fetch policy the client applies by default.
     */
    fun getNotifications(
        afterCursor: String? = null,
        ignoreCache: Boolean
    ): Observable<NotificationsQuery.Data> {
        val pagination = Optional.present(
            createPagination(PAGE_SIZE, afterCursor)
        )
        val query = client.query(NotificationsQuery(pagination = pagination))
        // The fetch policy is chosen per call. For example, a pull-to-refresh caller passing true
        // bypasses cached notifications, while false may serve them from the cache.
        val result = if (ignoreCache) { query.fetchPolicy(FetchPolicy.NetworkOnly) } else { query }
        return result.toObservable()
    }

    /**
     * first is used as the page limit and after as the cursor. Both go into a single
     * Core_CursorPaginationInput.
     */
    fun getOnlinePeople(
        viewId: String,
        after: String?,
        first: Int
    ): Observable<OnlinePeopleQuery.Data> {
        val pagination = Core_CursorPaginationInput(
            afterCursor = after.toOptional(),
            limit = first.toOptional()
        ).toOptional()
        return client.query(OnlinePeopleQuery(viewId, pagination)).toObservable()
    }

    /**
     * Reuses PlanningsQuery, but the single filter selects sessions by their program ids instead
     * of by format and attendance. No cursor is passed. PlanningSessionsMapper turns the result
     * into a list of sessions.
     */
    fun getSessionsByProgramIds(
        programIds: List<String>,
        eventId: String
    ): Observable<List<SessionBasicInfoWithEvent>> {
        return client.query(
            PlanningsQuery(
                pagination = Optional.Present(
                    listOf(
                        Core_PlanningFilterInput(
                            ids = Optional.Present(programIds)
                        )
                    )
                ),
                eventId = eventId
            )
        ).toObservable()
            .map(PlanningSessionsMapper)
    }

    /**
     * The caller builds the cursor input, so page size and position are decided outside this
     * class. A null filter is wrapped with toOptional.
     */
    fun getProductRecommendations(
        viewId: String,
        cursor: Core_CursorPaginationInput,
        filter: Core_EventProductsQueryFilterInput?,
        eventId: String
    ): Observable<ProductRecommendationsQuery.Data> {
        return client
            .query(
                ProductRecommendationsQuery(
                    productsViewId = viewId,
                    pagination = cursor.toOptional(),
                    filter = filter.toOptional(),
                    eventId = eventId
                )
            )
            .toObservable()
    }

    fun getSelfCustomFields(eventId: String): Flow<FetchSelfCustomFieldsQuery.Data> =
        client.query(FetchSelfCustomFieldsQuery(eventId)).toDataFlow()

    /**
     * Uses DEFAULT_PAGE_SIZE (50) with an optional cursor. Results are mapped to a PagedResult of
     * event basic info.
     */
    fun getSuggestedEvents(communityId: String, after: String?): Observable<PagedResult<EventBasicInfo>> =
        client.query(
            SuggestedEventsListQuery(
                communityId = communityId,
                pagination = Core_CursorPaginationInput(
                    afterCursor = after.toOptional(),
                    limit = DEFAULT_PAGE_SIZE.toOptional()
                ).toOptional()
            )
        ).toObservable().map(EventBasicInfoMapper)

    /**
     * lastOrError waits for the observable to complete and keeps only its final emission. The
     * resulting Single fails with NoSuchElementException if nothing was emitted.
     */
    fun getSuggestedEventsCount(): Single<Int> {
        return client.query(CheckSuggestedEventsCountQuery()).toObservable().lastOrError()
            .map(SuggestedEventsCountMapper)
    }

    fun getUser(userId: String): Flow<UserQuery.Data> =
        client.query(UserQuery(userId = userId)).toDataFlow()

    fun searchUserTags(search: String): Observable<UserTagsQuery.Data> =
        client.query(UserTagsQuery(query = search)).toObservable()

    /**
     * NetworkOnly plus firstOrError gives a Single that holds the server's current terms state and
     * never a cached one.
     */
    fun getUserTermsState(userId: String): Single<UserTermsAndConditionsStateQuery.Data> =
        client.query(UserTermsAndConditionsStateQuery(userId)).fetchPolicy(FetchPolicy.NetworkOnly)
            .toObservable().firstOrError()

    /**
     * Runs the mutation once and requires response data, so missing data throws
     * IllegalArgumentException. Payload errors are mapped to their payloadError form and handed to
     * the converter before the event is read. A successful payload without an event also throws
     * through requireNotNull.
     */
    suspend fun joinPublicEvent(eventId: String): EventBasicInfo {
        val response = client.mutation(JoinPublicEventMutation(eventId = eventId)).execute()
        val result = requireNotNull(response.data).payload
        val responseError = result.errors?.map { it.payloadError }
        graphqlResponseErrorConverter.checkErrors(responseError)
        return requireNotNull(result.event).eventBasicInfo
    }

    /**
     * Follows the same steps as joinPublicEvent, but sends JoinOrganizationEventMutation. Both
     * methods return the joined event's basic info.
     */
    suspend fun joinPublicEventAsAdmin(eventId: String): EventBasicInfo {
        val response = client.mutation(JoinOrganizationEventMutation(eventId = eventId)).execute()
        val result = requireNotNull(response.data).payload
        val responseError = result.errors?.map { it.payloadError }
        graphqlResponseErrorConverter.checkErrors(responseError)
        return requireNotNull(result.event).eventBasicInfo
    }

    /**
     * lastOrError makes the Single emit the final response once the mutation stream completes.
     */
    fun joinRoundtable(roundtableId: String): Single<JoinRoundtableMutation.Data> =
        client.mutation(JoinRoundtableMutation(roundtableId = roundtableId))
            .toObservable().lastOrError()

    /**
     * The response body is discarded. The id is pushed to acceptedRequestIds only after a
     * successful completion, so a failed mutation emits nothing to observers.
     */
    fun acceptRequest(requestId: String): Completable =
        client.mutation(AcceptRequestMutation(requestId = requestId))
            .toObservable().ignoreElements()
            .doOnComplete { acceptedRequestIds.accept(requestId) }

    /**
     * An empty vararg completes at once without sending any mutation. Otherwise all ids go in one
     * MarkAsSeenMutation, for example markAsSeen("a", "b") sends the list [a, b].
     */
    fun markAsSeen(vararg ids: String): Completable {
        return if (ids.isEmpty()) {
            Completable.complete()
        } else {
            client.mutation(MarkAsSeenMutation(ids.toList())).toObservable().ignoreElements()
        }
    }

    /**
     * Exposes the shared PublishRelay. Subscribers receive only ids accepted after they subscribe,
     * and the relay never completes or errors.
     */
    fun observeAcceptedRequestIds(): Observable<String> =
        acceptedRequestIds

    /**
     * The agreement input is always built with true, so this method can only record acceptance of
     * the terms.
     */
    fun setUserTermsAgreement(): Completable {
        val input = Core_SetUserTermsAgreementInput(true)
        return client.mutation(SetUserTermsAgreementMutation(input)).toObservable().ignoreElements()
    }

    /**
     * Like observeAcceptedRequestIds, this shares one relay across all instances and emits only
     * ids rejected after subscription.
     */
    fun observeRejectedRequestIds(): Observable<String> =
        rejectedRequestIds

    /**
     * A Float rating is widened to Double before wrapping. A null rating stays null through the
     * safe call, so 4.5f is sent as 4.5 and null is sent as null.
     */
    fun updateConnectionRating(connectionId: String, rating: Float?): Completable =
        client.mutation(
            UpdateConnectionRatingMutation(
                connectionId = connectionId,
                rating = rating?.toDouble().toOptional()
            )
        )
            .toObservable().ignoreElements()

    fun applyCommunityProfile(communityId: String): Completable =
        client.mutation(ApplyCommunityProfileMutation(communityId.toOptional())).toObservable()
            .ignoreElements()

    /**
     * The device type is always ANDROID. Each response is turned into a Completable by
     * RegisterDeviceIdMapper, so that mapper decides whether registration counts as success.
     */
    fun registerDeviceId(token: String, appId: String): Completable =
        client.mutation(
            mutation = RegisterDeviceIdMutation(
                appId = appId,
                token = token,
                type = DeviceType.ANDROID
            )
        ).toObservable().flatMapCompletable(RegisterDeviceIdMapper)

    /**
     * imageUrl and eventId are left absent when null, while personData and communityId are always
     * sent. The call goes through the mutateOrThrow extension.
     */
    suspend fun createContact(
        imageUrl: String?,
        personData: Core_PersonInput,
        eventId: String?,
        communityId: String
    ): CreateContactMutation.Data =
        client.mutateOrThrow(
            mutation = CreateContactMutation(
                imageUrl = Optional.presentIfNotNull(imageUrl),
                person = personData,
                eventId = Optional.presentIfNotNull(eventId),
                communityId = communityId
            )
        )

    /**
     * The id reaches rejectedRequestIds only after the mutation completes, mirroring
     * acceptRequest.
     */
    fun rejectRequest(requestId: String): Completable =
        client.mutation(
            mutation = RejectRequestMutation(requestId = requestId)
        ).toObservable().ignoreElements()
            .doOnComplete { rejectedRequestIds.accept(requestId) }

    /**
     * The mapper runs on the final response. It passes payload errors to the converter, then
     * requires a meeting, so a response without one fails the Single with
     * IllegalArgumentException.
     */
    fun createMeeting(
        eventPersonOrExhibitorIds: List<String>,
        eventId: String,
        placeId: String,
        slotId: String,
        message: String?
    ): Single<CreateMeetingMutation.Meeting> {
        val mapper = Function<CreateMeetingMutation.Data, CreateMeetingMutation.Meeting> { meetingResult ->
            val errors = meetingResult.response.errors?.map { it.payloadError }
            graphqlResponseErrorConverter.checkErrors(errors)
            requireNotNull(meetingResult.response.meeting)
        }
        // Every id becomes its own participant carrying the same message. For example, ids [a, b]
        // with message "hi" produce two participants, each with "hi", and a null message is left
        // absent for both.
        val data = CreateMeetingMutation(
            eventId = eventId,
            placeId = placeId,
            slotId = slotId,
            participants = eventPersonOrExhibitorIds.map {
                Core_CreateMeetingParticipantInput(
                    id = it,
                    message = Optional.presentIfNotNull(message)
                )
            }
        )
        return client.mutation(data).toObservable().lastOrError()
            .map(mapper)
    }

    /**
     * firstOrError returns the first response and ignores any later ones.
     */
    fun createOcrContact(imageUrl: String): Single<CreateOCRContactMutation.Data> =
        client.mutation(CreateOCRContactMutation(imageUrl)).toObservable().firstOrError()

    /**
     * The default date is evaluated from dateProvider on every call that omits it, not once.
     * ResetNotificationCounterMapper turns the response into an Int.
     */
    fun resetNotificationCounter(date: ZonedDateTime = dateProvider.now()): Single<Int> =
        client.mutation(mutation = ResetNotificationCounterMutation(date)).toObservable().firstOrError()
            .map(ResetNotificationCounterMapper)

    /**
     * The name is always sent as present and the content type is required, so both reach the
     * server even when the name is an empty string.
     */
    fun createUploadUrl(name: String, contentType: String): Single<CreateUploadUrlMutation.Data> =
        client.mutation(
            CreateUploadUrlMutation(
                input = Core_CreateUploadUrlInput(
                    name = Optional.present(name),
                    type = contentType
                )
            )
        ).toObservable().lastOrError()

    /**
     * Uri.toFile works only on file-scheme URIs and throws IllegalArgumentException for other
     * schemes. The content type is always image/jpeg, whatever the file's extension.
     */
    fun createUploadUrlFor(uri: Uri): Single<CreateUploadUrlMutation.Data> {
        val fileName = uri.toFile().name
        return createUploadUrl(
            name = fileName,
            contentType = "image/jpeg"
        )
    }

    /**
     * The connection data object is always present, even when note, tags and rating are all null.
     * Each of those fields is left absent when null, and eventId is optional in the same way.
     */
    fun scanCode(
        content: String,
        eventId: String?,
        note: String? = null,
        tags: List<Core_TagInput>? = null,
        rating: Double? = null
    ): Single<ScanCodeMutation.Data> {
        val mutation = ScanCodeMutation(
            content = content,
            eventId = Optional.presentIfNotNull(eventId),
            data = Optional.present(
                Core_ConnectionDataInput(
                    note = Optional.presentIfNotNull(note),
                    tags = Optional.presentIfNotNull(tags),
                    rating = Optional.presentIfNotNull(rating)
                )
            )
        )
        return client.mutation(mutation).toObservable().firstOrError()
    }

    fun discardCommunityProfile(communityId: String): Completable =
        client.mutation(DiscardCommunityProfileMutation(communityId.toOptional())).toObservable()
            .ignoreElements()

    /**
     * Emissions that fail CalendarUrlPresentFilter are dropped before the URL is extracted, so the
     * Observable may complete without emitting anything.
     */
    fun exportAgendaCalendar(
        eventId: String,
        options: Core_ExportEventAgendaAsICalendarInput
    ): Observable<String> =
        client.query(
            ExportMeetingCalendarQuery(
                eventId = eventId,
                options = Optional.present(options)
            )
        ).toObservable()
            .filter(CalendarUrlPresentFilter)
            .map(CalendarUrlExtractor)

    fun sendConnectionRequest(
        data: Core_SendConnectionRequestInput
    ): Completable =
        client.mutation(SendConnectionRequestMutation(data)).toObservable().ignoreElements()

    /**
     * After filtering, lastElement keeps only the final PDF URL. If no response carries one, the
     * Maybe completes empty instead of failing.
     */
    fun exportMyVisitPdf(eventId: String, timezone: String?): Maybe<String> =
        client.query(
            ExportMyVisitPdfQuery(
                eventId = eventId,
                timezone = Optional.presentIfNotNull(timezone)
            )
        ).toObservable()
            .filter(PdfUrlPresentFilter)
            .map(PdfUrlExtractor)
            .lastElement()

    /**
     * The mutation runs through executeOrThrow. A returned false flag is turned into a
     * ResponseException that carries the response data, so callers see only completion or an
     * exception.
     */
    suspend fun unregisterFCMToken(token: String) {
        val data = client.mutation(mutation = UnregisterDeviceIdMutation(token = token)).executeOrThrow()
        if (!data.unRegisterDeviceId) {
            throw ResponseException(
                data,
                "Failed to unregister FCM token. Server returned false."
            )
        }
    }

    /**
     * The cursor is absent when after is null. CommonConnectionsMapper builds a PagedResult of
     * basic user info.
     */
    fun getCommonConnections(userId: String, after: String?): Observable<PagedResult<BasicUserInfo>> {
        return client.query(
            CommonConnectionsQuery(userId, Optional.presentIfNotNull(after))
        ).toObservable()
            .map(CommonConnectionsMapper)
    }

    /**
     * Each tag string becomes a Core_TagInput of type USER, so ["vip"] becomes one USER tag with
     * the value vip. Null tags stay null before toOptional, and so does a null note.
     */
    fun updateConnection(
        userId: String,
        note: String?,
        tags: List<String>?
    ): Completable {
        return client.mutation(
            UpdateConnectionMutation(
                userId = userId,
                note = note.toOptional(),
                tags = tags
                    ?.map { Core_TagInput(value = it, type = Core_TagTypeEnum.USER) }
                    .toOptional()
            )
        ).toObservable().ignoreElements()
    }

    /**
     * Always fetched from the network, so the cache never serves a stale configuration.
     */
    fun getApplicationConfig(): Observable<ApplicationConfigQuery.Data> = client.query(
        ApplicationConfigQuery()
    ).fetchPolicy(FetchPolicy.NetworkOnly).toObservable()

    /**
     * Payload errors of every emission are checked inside doOnNext before lastOrError picks the
     * final one. If the converter throws there, the Single fails with that exception.
     */
    fun updateEventPersonFields(
        eventPersonId: String,
        fields: List<Core_CustomFieldUnionInput>
    ): Single<UpdateEventPersonMutation.Data> {
        return client.mutation(
            UpdateEventPersonMutation(
                eventPersonId = eventPersonId,
                customFields = fields
            )
        ).toObservable().doOnNext {
            graphqlResponseErrorConverter.checkErrors(
                it
                    .payload
                    .errors?.map {
                        it.payloadError
                    }
            )
        }.lastOrError()
    }

    /**
     * Uses PAGE_SIZE (50) through the generator, with the pagination input always present.
     */
    fun getCommunities(afterCursor: String?): Observable<CommunityListQuery.Data> =
        client.query(
            CommunityListQuery(pagination = Optional.present(createPagination(PAGE_SIZE, afterCursor)))
        ).toObservable()

    /**
     * The isVisible flag is sent as the mutation's attending argument. UpdateMyVisibilityMapper
     * turns the first response into a Boolean.
     */
    fun updateMyVisibility(eventId: String, isVisible: Boolean): Single<Boolean> =
        client.mutation(
            UpdateMyVisibilityMutation(
                eventId = eventId,
                attending = isVisible
            )
        )
            .toObservable().firstOrError()
            .map(UpdateMyVisibilityMapper)

    fun getConnection(connectionId: String): Flow<ConnectionQuery.Data> =
        client.query(ConnectionQuery(connectionId)).toDataFlow()

    fun updateUser(userData: Core_UserInput): Completable =
        client.mutation(UpdateUserMutation(data = userData)).toObservable().ignoreElements()

    /**
     * Same paging pattern as getMeetingRequests, but it maps to a PagedResult of connection
     * requests.
     */
    fun getConnectionRequests(count: Int, afterCursor: String? = null): Observable<PagedResult<ConnectionRequest>> =
        client
            .query(ConnectionRequestsQuery(createPagination(count, afterCursor).toOptional()))
            .toObservable()
            .map(ConnectionRequestsMapper)

    /**
     * The override flag is sent as mergeCustomFields. Null user or person data are wrapped with
     * toOptional. Each response passes through UserInfoExtractor, and lastOrError keeps the final
     * result.
     */
    fun updateUserSimple(
        userData: Core_UserInput? = null,
        personData: Core_PersonInput? = null,
        override: Boolean = true
    ): Single<BasicUserInfo> = client
        .mutation(
            mutation = UpdateUserSimpleMutation(
                personData = personData.toOptional(),
                userData = userData.toOptional(),
                mergeCustomFields = override.toOptional()
            )
        )
        .toObservable()
        .map(UserInfoExtractor).lastOrError()

    /**
     * The event can be looked up by id, by slug, or by both, and each key is left absent when
     * null. The default CacheAndNetwork policy can emit a cached value and then a network value,
     * so subscribers may receive two emissions.
     */
    fun getEvent2(
        eventId: String?,
        eventSlug: String? = null,
        fetcher: FetchPolicy = FetchPolicy.CacheAndNetwork
    ): Observable<EventQuery.Data> {
        return client.query(
            EventQuery(
                eventId = Optional.presentIfNotNull(eventId),
                eventSlug = Optional.presentIfNotNull(eventSlug)
            )
        ).fetchPolicy(fetcher).toObservable()
    }

    /**
     * Filter, sort order and page size are always sent. The cursor is absent for the first page,
     * and EventListMapper turns each response into a PagedResult.
     */
    fun getEventList(
        communityId: String,
        after: String?,
        filter: Core_EventsFilterInput,
        order: Core_SortOrderEnum
    ): Observable<PagedResult<EventBasicInfo>> =
        client.query(
            EventListQuery(
                communityId = communityId,
                filter = Optional.present(filter),
                pagination = Optional.present(
                    Core_CursorPaginationInput(
                        afterCursor = Optional.presentIfNotNull(after),
                        limit = Optional.present(DEFAULT_PAGE_SIZE)
                    )
                ),
                sortOrder = Optional.present(order)
            )
        ).toObservable().map(EventListMapper)

    /**
     * The three page-size constants all equal 50 but are kept as separate names. CONNECTIONS_LIMIT
     * sets how many connections getMyConnections asks for in one request.
     */
    companion object {
        private const val PAGE_SIZE = 50

        private const val LIST_PAGE_SIZE = 50

        private const val DEFAULT_PAGE_SIZE = 50

        private const val CONNECTIONS_LIMIT = 600

        // These relays live in the companion object, so every instance of the client publishes to
        // and reads from the same two streams. PublishRelay has no terminal events, so observers
        // are never completed by it.
        private val acceptedRequestIds = PublishRelay.create<String>()
        private val rejectedRequestIds = PublishRelay.create<String>()
    }
}
