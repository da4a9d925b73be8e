/*
 * Supplies a filterable, paged list of sessions for either a community or an event. initialize
 * must run first, because it sets the lateinit viewId and contentContext that the repository query
 * and the analytics calls read. loadData turns the repository Flow into an Observable and records
 * the search query, event filters and total count from each emission. It also sends the filters to
 * the communicator and replaces an empty page with a placeholder item; onFetched later forwards
 * the stored count. mergeItems joins pages, and each selected filter id is reported to analytics
 * once per view model.
 */
package com.dravono.apps.feature.sessions.list

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterListViewModel
import com.valsafen.android.internal.analytics.SessionAnalyticsUseCase
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.collections.orNullIfEmpty
import com.valsafen.android.internal.content.toEventId
import com.valsafen.android.internal.filter.FilterSelection
import com.valsafen.android.internal.items.EmptyProgramItem
import com.valsafen.android.internal.items.ListItem
import com.valsafen.android.internal.items.SessionItem
import com.valsafen.android.internal.paging.PagedResponse
import com.valsafen.android.internal.program.ProgramListData
import com.valsafen.android.internal.repository.SessionRepository
import com.valsafen.android.internal.state.ListState
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable

@HiltViewModel
class ProgramFilterViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val sessionRepository: SessionRepository,
    private val sessionAnalyticsUseCase: SessionAnalyticsUseCase
) : FilterListViewModel(baseDependencies) {

    /**
     * Replaces the state with a new ListState built only from the given items.
     */
    override fun onSuccess(items: List<ListItem>) {
        updateState(ListState(items))
    }

    override fun onFetched(
        initialPage: Boolean,
        previousResponseForThisPage: PagedResponse<ListItem>,
        currentResponseForThisPage: PagedResponse<ListItem>,
        ignoreCurrentState: Boolean
    ) {
        super.onFetched(initialPage, previousResponseForThisPage, currentResponseForThisPage, ignoreCurrentState)
        // Sends the count that the map step in loadData stored from the latest emission.
        communicator.totalCountRelay.accept(totalCount)
    }

    override fun onFailure(throwable: Throwable) {
        // Keeps the items already shown, clears the loading flag and attaches the mapped error, so
        // a failed page does not wipe the list.
        updateState(ListState(currentState.items, false, errorMapper.map(throwable)))
    }

    override fun initData() {
        super.initData()
        // A community context gives null; for an event, a config is built only when the event
        // lookup and its tab list give a non-null value.
        myVisitsConfig = when (val context = contentContext) {
            is ContentContext.Community -> null
            is ContentContext.Event -> {
                eventRepository.getEvent(context.eventId)?.tabs?.orNullIfEmpty()
                    ?.let { tabs ->
                        MyVisitsConfig(tabs)
                    }
            }
        }
        updateState(ListState(isLoading = true))
    }

    override val state: ListState<ListItem> = ListState()

    override fun transformFilters(filters: List<FilterSelection>): List<FilterSelection> {
        return filters
    }

    override fun loadData():
        Observable<PagedResponse<ListItem>> {
        // asObservable bridges the repository's coroutine Flow into the RxJava pipeline that the
        // base class expects.
        return createDataObservable(contentContext).asObservable()
            .doOnNext {
                // Read here, before map discards everything but the items and count.
                searchQuery = it.searchQuery
                eventFilters = it.eventFilters
            }
            .map {
                // Null items become an empty list, so both null and [] end up as
                // [EmptyProgramItem].
                totalCount = it.totalCount
                // an empty result is shown as a single placeholder item
                PagedResponse.create(
                    (it.items ?: emptyList()).ifEmpty { listOf(EmptyProgramItem) }
                )
            }
            .doOnNext {
                // This reads the field set in the first doOnNext, so an emission whose filters are
                // null sends nothing to the relay.
                eventFilters?.let {
                    communicator.eventFiltersRelay
                        .accept(it)
                }
            }
    }

    /**
     * Only the first applied filter list is passed; with no applied filters, an empty list is
     * sent.
     */
    private fun createDataObservable(contentContext: ContentContext): Flow<ProgramListData> =
        when (contentContext) {
            is ContentContext.Community -> sessionRepository.getCommunitySessions(
                viewId,
                currentQuery,
                appliedFilters.firstOrNull() ?: emptyList(),
                contentContext.communityId
            )
            is ContentContext.Event -> sessionRepository.getEventSessions(
                viewId,
                currentQuery,
                appliedFilters.firstOrNull() ?: emptyList(),
                contentContext.eventId
            )
        }

    private var totalCount: Int = 0
    private var eventFilters: List<EventFilter>? = null
    /**
     * Holds filter ids already reported, so trackFilterSelections sends each id at most once.
     */
    private val trackedFilterIds = mutableListOf<String>()

    private lateinit var viewId: String
    private lateinit var contentContext: ContentContext

    override fun isStateChangeAllowedFlag(): Boolean = isOpened
    private var isOpened: Boolean = false
    var myVisitsConfig: MyVisitsConfig? = null
    var searchQuery: String = ""

    override fun trackSearchQuery(
        eventId: String?,
        query: String
    ) = sessionAnalyticsUseCase.trackSearch(contentContext, viewId, query)

    // Sessions of both pages are merged, deduplicated and ordered by start date;
    // any other items are appended to the deduplicated current items.
    override fun mergeItems(
        current: List<ListItem>,
        new: List<ListItem>
    ): List<ListItem> {
        // Example: current [A(start 10), B(5)] and new [A, C(7)] give [B, C, A]; in this branch,
        // items that are not sessions are dropped from both lists.
        val sessions = current.filterIsInstance<SessionItem>()
        val newSessions = new.filterIsInstance<SessionItem>()
        return if (sessions.isNotEmpty()) {
            (sessions.asSequence() + newSessions).distinctBy { it.id }.sortedBy { it.startDate }.toList()
        } else {
            (current.asSequence().distinctBy { it.id } + new).toList()
        }
    }

    fun initialize(
        viewId: String,
        contentContext: ContentContext,
        communicator: FilterCommunicator
    ) {
        // This must be called before loadData or any tracking method, since those read viewId and
        // contentContext.
        setEventId(contentContext.toEventId())
        this.viewId = viewId
        attachCommunicator(communicator)
        this.contentContext = contentContext
    }

    override fun trackFilterSelections(
        eventId: String?,
        filters: List<FilterSelection>
    ) {
        // Example: selections with ids [a, b] and then [b, c] report a and b first, then only c.
        filters.flatMap { it.selectedIds }
            .forEach { filter ->
                if (!trackedFilterIds.contains(filter)) {
                    trackedFilterIds.add(filter)
                    sessionAnalyticsUseCase.trackFilter(contentContext, viewId, filter)
                }
            }
    }
}
