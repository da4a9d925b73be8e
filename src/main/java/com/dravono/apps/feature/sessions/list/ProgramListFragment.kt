/*
 * The fragment owns four relays, bundles them into a FilterCommunicator and hands it to the view
 * model in onCreate. It writes the search text and the checked filters into two of them and only
 * renders the other two, the total count and the filter definitions. The view model's
 * stateLiveData drives the loader, the error text and the rows. Bookmark clicks collect a flow
 * from the use case and patch the matching rows in the adapter in place.
 */
package com.dravono.apps.feature.sessions.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.feature.sessions.R
import com.jakewharton.rxrelay3.BehaviorRelay
import com.valsafen.android.internal.filter.FilterSelection
import com.valsafen.android.internal.items.ListItem
import com.valsafen.android.internal.items.SessionItem
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.j30.j
import com.valsafen.android.internal.j30.q
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.tracking.Tracker
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistActivity
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistArgs
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The session list of a view: a search field, the view's filters as check boxes, the count of matching sessions and
 * the sessions, loaded page after page by [ProgramFilterViewModel]; a session opens its playlist, its bookmark toggles.
 */
@AndroidEntryPoint(Fragment::class)
class ProgramListFragment : Hilt_ProgramListFragment(), q.a {

    @Inject
    lateinit var viewModelFactory: ProgramFilterViewModelFactory

    @Inject
    lateinit var bookmarkProgramUseCase: com.valsafen.android.internal.k30.a

    @Inject
    lateinit var tracker: Tracker

    /**
     * Has no default value, so the count text stays empty until the first total arrives.
     */
    val totalCount: BehaviorRelay<Int> = BehaviorRelay.create()
    val eventCallback: BehaviorRelay<List<EventFilter>> = BehaviorRelay.create()
    /**
     * Starts with an empty search, so a subscriber gets an initial value at once.
     */
    val onSearchTextChange: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    /**
     * Starts empty; showFilters reads its current value to restore the check marks.
     */
    val updateFilter: BehaviorRelay<List<FilterSelection>> = BehaviorRelay.createDefault(emptyList())

    /**
     * ViewModelProvider keeps the instance in this fragment's ViewModelStore; the first access is
     * in onCreate.
     */
    val viewModel: ProgramFilterViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this, arguments, this))[ProgramFilterViewModel::class.java]
    }

    /**
     * Lazy, so the arguments are read on first use; fromBundle throws if viewId or contentContext
     * is missing.
     */
    private val args by lazy { ProgramListArgs.fromBundle(requireArguments()) }
    /**
     * Belongs to the fragment rather than the view, so its rows survive view recreation; the
     * fragment itself receives the row callbacks.
     */
    private val adapter = SessionAdapter(this)
    /**
     * Cleared in onDestroyView rather than disposed, because a cleared CompositeDisposable can
     * still take the subscriptions of the next view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The relays are passed in a fixed order: count, filters, search, selection. initialize
        // has to run before start.
        viewModel.initialize(args.viewId, args.contentContext, FilterCommunicator(totalCount, eventCallback, onSearchTextChange, updateFilter))
        viewModel.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_program_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = args.eventName
        view.findViewById<RecyclerView>(R.id.program_items).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Every text change is pushed; a null Editable becomes an empty string.
        view.findViewById<EditText>(R.id.program_search).doAfterTextChanged { onSearchTextChange.accept(it?.toString().orEmpty()) }
        val count = view.findViewById<TextView>(R.id.program_count)
        // The relays are fed from the loading thread: the views change on the main thread.
        disposables.add(totalCount.subscribe { n -> view.post { count.text = resources.getQuantityString(R.plurals.program_count, n, n) } })
        // BehaviorRelay replays its latest value, so a recreated view shows the last count and
        // filters at once. distinctUntilChanged skips rebuilding the check boxes for a filter list
        // equal to the last one.
        disposables.add(eventCallback.distinctUntilChanged().subscribe { filters -> view.post { showFilters(view, filters) } })
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            view.findViewById<ProgressBar>(R.id.program_loader).isVisible = state.isLoading
            view.findViewById<TextView>(R.id.program_error).apply {
                text = state.error
                isVisible = state.error != null
            }
            // Replacing the list redraws every row through notifyDataSetChanged.
            adapter.items = state.items
        }
    }

    /**
     * Rebuilds one check box per value of each filter. The check marks come from updateFilter, so
     * the user's choices survive a rebuild.
     */
    private fun showFilters(view: View, filters: List<EventFilter>) {
        val container = view.findViewById<LinearLayout>(R.id.program_filters)
        container.removeAllViews()
        // If the selection holds two entries with the same filterId, the last one wins.
        val chosen = updateFilter.value.orEmpty().associate { it.filterId to it.selectedIds }
        for (filter in filters) for (value in filter.values) {
            container.addView(CheckBox(view.context).apply {
                text = getString(R.string.program_filter_value, filter.name, value)
                // The filter id and value pair is read back by selections.
                tag = filter.id to value
                // isChecked is set before the listener is attached, so restoring the marks emits
                // nothing.
                isChecked = value in chosen[filter.id].orEmpty()
                // Any toggle recomputes the selection from all boxes and emits the whole list.
                setOnCheckedChangeListener { _, _ -> updateFilter.accept(selections(container)) }
            })
        }
    }

    /**
     * For example, if (a,x), (a,y) and (b,z) are checked, the result is FilterSelection(a,[x,y])
     * and FilterSelection(b,[z]), in the order of first appearance. The casts hold because only
     * showFilters fills the container, each time with tagged CheckBoxes.
     */
    private fun selections(container: LinearLayout): List<FilterSelection> =
        (0 until container.childCount).map { container.getChildAt(it) as CheckBox }.filter { it.isChecked }
            .map { @Suppress("UNCHECKED_CAST") (it.tag as Pair<String, String>) }
            .groupBy({ it.first }, { it.second })
            .map { (id, values) -> FilterSelection(id, values) }

    /** A row opens its session in the playlist of the list's view. */
    override fun onSessionClicked(program: g, sessions: List<g>, index: Int) = startActivity(
        ProgramPlaylistActivity.createIntent(requireContext(), ProgramPlaylistArgs(args.viewId, args.contentContext, "", args.eventName, program.id))
    )

    /** A row's bookmark toggles through the bookmark use case; the row shows each state it passes, a refusal its error, a success hides it. */
    override fun onBookmarkClicked(program: g) {
        // Launched in the view's scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // onCompletion sits upstream of catch, so it sees a failure or a cancellation as a
            // non-null cause and hides the error only on normal completion. Each emitted session
            // replaces the program of the SessionItem with the same id.
            bookmarkProgramUseCase.k(program)
                .onCompletion { if (it == null) view?.findViewById<TextView>(R.id.program_error)?.isVisible = false }
                .catch { error -> view?.findViewById<TextView>(R.id.program_error)?.apply { text = tracker.getErrorMessage(error); isVisible = true } }
                .collect { session -> adapter.items = adapter.items.map { if (it is SessionItem && it.id == session.id) it.copy(program = session) else it } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the relay subscribers that post into this view before it goes away.
        disposables.clear()
    }

    /** Session rows are the program rows of [q] (title, time, bookmark), the empty list's row a text. */
    private class SessionAdapter(private val callbacks: q.a) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<ListItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * SessionItem rows get type 1 and every other row gets type 0; onCreateViewHolder has to
         * use the same numbers.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is SessionItem) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 1) q.Q2.a(parent, callbacks)
            else object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_program, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Non-session rows cast their root view to TextView, so item_program's root must be a
            // TextView.
            when (val item = items[position]) {
                is SessionItem -> (holder as q).f0(j(listOf(item.program), 1, false), AppColoring.DEFAULT)
                else -> (holder.itemView as TextView).text = holder.itemView.context.getString(R.string.program_list_empty)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
