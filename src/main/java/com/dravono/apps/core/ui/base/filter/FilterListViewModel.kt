/*
 * A list view model driven by a FilterCommunicator. start subscribes to the query and filter
 * relays, and each distinct pair records tracking, stores the filters and restarts the load. A
 * load cancels the previous one, calls initData, then hands each page from loadData to onFetched.
 * There the first page replaces the items and later ones go through mergeItems before onSuccess.
 * attachCommunicator must come before start.
 */
package com.dravono.apps.core.ui.base.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.filter.FilterSelection
import com.valsafen.android.internal.items.ListItem
import com.valsafen.android.internal.paging.PagedResponse
import com.valsafen.android.internal.state.ListState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A list that follows the search query and filters of its [FilterCommunicator]: each change loads the list again;
 * the pages that [loadData] emits are merged into the items one after another.
 */
abstract class FilterListViewModel(baseDependencies: BaseDependencies) : ViewModel() {

    protected val tracker = baseDependencies.b()
    protected val eventRepository = baseDependencies.a()
    private val schedulers = baseDependencies.c()

    /** Turns a failure into the message the list shows. */
    protected val errorMapper = ErrorMapper()

    inner class ErrorMapper {
        fun map(throwable: Throwable): String = tracker.getErrorMessage(throwable)
    }

    /**
     * Uninitialized until attachCommunicator runs; start throws if it is called first.
     */
    lateinit var communicator: FilterCommunicator
        private set

    protected var currentQuery: String = ""
        private set

    /** The applied filter selections, the latest first. */
    protected var appliedFilters: List<List<FilterSelection>> = emptyList()
        private set

    private var eventId: String? = null
    private val mutableState = MutableLiveData<ListState<ListItem>>()
    val stateLiveData: LiveData<ListState<ListItem>> = mutableState

    /** The state before the first update. */
    abstract val state: ListState<ListItem>

    /**
     * Falls back to state until updateState has set a value.
     */
    val currentState: ListState<ListItem> get() = mutableState.value ?: state

    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    /**
     * Holds the pages of the current load only; load replaces the list.
     */
    private var pages = mutableListOf<PagedResponse<ListItem>>()

    protected abstract fun loadData(): Observable<PagedResponse<ListItem>>
    protected abstract fun onSuccess(items: List<ListItem>)
    protected abstract fun onFailure(throwable: Throwable)
    protected abstract fun transformFilters(filters: List<FilterSelection>): List<FilterSelection>
    protected abstract fun trackSearchQuery(eventId: String?, query: String)
    protected abstract fun trackFilterSelections(eventId: String?, filters: List<FilterSelection>)
    protected abstract fun mergeItems(current: List<ListItem>, new: List<ListItem>): List<ListItem>

    /** When true, a state equal to the current one is not emitted again. */
    protected open fun isStateChangeAllowedFlag(): Boolean = true

    protected open fun initData() {}

    protected fun setEventId(eventId: String?) {
        this.eventId = eventId
        eventId?.let { eventRepository.b(it) }
    }

    protected fun updateState(state: ListState<ListItem>) {
        // With the flag true, an equal state is skipped so observers see no repeat; with it false,
        // every call emits.
        if (isStateChangeAllowedFlag() && mutableState.value == state) return
        mutableState.value = state
    }

    fun attachCommunicator(communicator: FilterCommunicator) {
        this.communicator = communicator
    }

    /** Loads the list now and again whenever the communicator's query or filters change. */
    fun start() {
        // Clearing first lets start be called again without a second subscription driving
        // duplicate loads.
        disposables.clear()
        // combineLatest fires only once both relays hold a value. FilterCommunicator's default
        // relays are seeded with an empty query and no filters, so the first load starts on
        // subscribe.
        disposables.add(
            Observable.combineLatest(communicator.searchQueryRelay, communicator.filtersRelay, ::Pair)
                .distinctUntilChanged()
                .subscribe { (query, filters) ->
                    if (query != currentQuery) {
                        // A query is tracked only when it changed and is not blank, so a filter
                        // change alone never tracks it again.
                        currentQuery = query
                        if (query.isNotBlank()) trackSearchQuery(eventId, query)
                    }
                    // Holds one entry, the transformed filters; the tracking call below gets the
                    // raw ones.
                    appliedFilters = listOf(transformFilters(filters))
                    trackFilterSelections(eventId, filters)
                    load()
                }
        )
    }

    private fun load() {
        // Disposing the previous load keeps its late pages from mixing into the new list.
        loading?.dispose()
        pages = mutableListOf()
        initData()
        // Results arrive on the observe scheduler. An error goes to onFailure and ends this load's
        // subscription.
        loading = loadData()
            .observeOn(schedulers.observeScheduler())
            .subscribe({ page ->
                val index = pages.size
                pages.add(page)
                // Each page is passed with an empty previous response and ignoreCurrentState
                // false, so only the first page (index 0) replaces the items.
                onFetched(index == 0, PagedResponse(emptyList()), page, false)
            }, ::onFailure)
    }

    protected open fun onFetched(
        initialPage: Boolean,
        previousResponseForThisPage: PagedResponse<ListItem>,
        currentResponseForThisPage: PagedResponse<ListItem>,
        ignoreCurrentState: Boolean,
    ) {
        // Example: page [a, b] then page [c] give onSuccess([a, b]), then
        // onSuccess(mergeItems(currentState.items, [c])).
        val items = if (initialPage || ignoreCurrentState) currentResponseForThisPage.items
        else mergeItems(currentState.items, currentResponseForThisPage.items)
        onSuccess(items)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        loading?.dispose()
    }
}
