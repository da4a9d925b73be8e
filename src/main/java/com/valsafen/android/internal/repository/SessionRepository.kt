/*
 * Builds a view's session list as a Flow of pages, at event or community level. Each collection
 * first asks once for the list's info (total count and filters) with the same search and filter
 * input, then walks the sessions by cursor, emitting one ProgramListData per page that repeats the
 * total, query and filters. The two entry points differ in which client calls they make and
 * whether rows carry an event context. Nothing is requested until the flow is collected, and each
 * collection starts again from the first page.
 */
package com.valsafen.android.internal.repository

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.SessionBasicInfoWithEvent
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import com.valsafen.android.internal.eventfilter.EventFilterInInputGenerator
import com.valsafen.android.internal.eventfilter.SessionListParams
import com.valsafen.android.internal.filter.FilterSelection
import com.valsafen.android.internal.items.SessionItem
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.program.ProgramListData
import com.valsafen.android.internal.sessionclient.CoreSessionApolloClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * The session list of a view, as pages: the first emission holds the first page with the count of all matches and
 * the view's filters; each next page follows as it arrives.
 */
class SessionRepository @Inject internal constructor(
    private val client: CoreSessionApolloClient,
    private val filterInputGenerator: EventFilterInInputGenerator,
) {
    fun getEventSessions(viewId: String, query: String, filters: List<FilterSelection>, eventId: String): Flow<ProgramListData> =
        flow {
            // Built once and used by the info request and every page request, so the count and the
            // pages match the same filters.
            val params = params(viewId, query, filters)
            // first() takes only the client's first emission, so the count and filters are read
            // once per collection and not updated.
            val info = client.getSessionListInfoAtEventLevel(viewId, params.searchQuery, filterInputGenerator.generate(params.filters), eventId, null)
                .first().info
            emitPages(query, info.totalCount, info.filters.map { it.eventFilter }, eventId) { cursor ->
                client.getSessionListAtEventLevel(params, eventId, cursor, null).first().sessions
                    .let { page -> page.nodes.map { it.sessionBasicInfoWithEvent } to page.pageInfo.pageInfoBis }
            }
        }

    /**
     * Only the info request is scoped to communityId; the page request takes no community id, and
     * rows get a community context.
     */
    fun getCommunitySessions(viewId: String, query: String, filters: List<FilterSelection>, communityId: String): Flow<ProgramListData> =
        flow {
            val params = params(viewId, query, filters)
            val info = client.getSessionListInfoAtCommunityLevel(viewId, params.searchQuery, filterInputGenerator.generate(params.filters), communityId, null)
                .first().info
            emitPages(query, info.totalCount, info.filters.map { it.eventFilter }, null) { cursor ->
                client.getSessionListAtCommunityLevel(params, cursor, null).first().sessions
                    .let { page -> page.nodes.map { it.sessionBasicInfoWithEvent } to page.pageInfo.pageInfoBis }
            }
        }

    /**
     * Filters become a map from filter id to selected ids; with two selections for the same id the
     * later one wins. A blank query such as "  " is sent as null; timezone and field filters are
     * never set here.
     */
    private fun params(viewId: String, query: String, filters: List<FilterSelection>) = SessionListParams(
        viewId = viewId,
        timezone = null,
        filters = filters.associate { it.filterId to it.selectedIds },
        fieldFilters = emptyList(),
        searchQuery = query.ifBlank { null },
    )

    private suspend fun FlowCollector<ProgramListData>.emitPages(
        query: String,
        totalCount: Int,
        filters: List<EventFilter>,
        eventId: String?,
        page: suspend (Core_CursorPaginationInput) -> Pair<List<SessionBasicInfoWithEvent>, PageInfoBis>,
    ) {
        // Null on the first request, so the first page is asked for with no afterCursor.
        var after: String? = null
        do {
            val (sessions, pageInfo) = page(Core_CursorPaginationInput(afterCursor = Optional.presentIfNotNull(after), limit = Optional.present(PAGE_SIZE)))
            // Each emission holds only that page's rows: with 45 matches the rows come in pages of
            // up to 20, every emission carrying totalCount 45.
            emit(ProgramListData(sessions.map { SessionItem(it.id, it.title, it.startDate, it.endDate, program(it, eventId)) }, totalCount, query, filters))
            // Paging stops when the server reports no next page or gives no end cursor; the null
            // check keeps a missing cursor from requesting the first page again.
            after = pageInfo.endCursor
        } while (pageInfo.hasNextPage && after != null)
    }

    /** The session as its row shows it, seen at the event [eventId] (else at community level). */
    private fun program(session: SessionBasicInfoWithEvent, eventId: String?): g {
        // The row's bookmark state is taken as already loaded, straight from the session's
        // isBookmarked.
        val bookmark = BookmarkStatus.State.Loaded(session.isBookmarked)
        val context = eventId?.let { SessionContext.Event(it, bookmark) } ?: SessionContext.Community(bookmark)
        // A format whose raw value matches no ProgramFormat name becomes UNKNOWN instead of
        // failing.
        val format = ProgramFormat.values().firstOrNull { it.name == session.format.rawValue } ?: ProgramFormat.UNKNOWN
        return g(session.id, session.title, context, session.startDate, session.endDate, format)
    }

    companion object {
        /**
         * The limit sent with each page request.
         */
        const val PAGE_SIZE = 20
    }
}
