/*
 * Builds its view once in onCreateView and then redraws on each state from renderState, which
 * needs recyclerView and emptyStateView to be set already. The list runs one ConcatAdapter: a
 * fixed one-row header adapter, the placeholder adapter and the subclass's adapter. The
 * empty-state view is stacked over the list in a FrameLayout.
 */
package com.valsafen.android.internal.c40

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.MvvmFragment

/**
 * A list screen: a header row, then the rows of [adapter]; while the first rows load, placeholder rows in the item
 * layout stand in for them, and a list that loaded empty shows the empty-state layout. A failure is shown as a toast.
 */
abstract class MvvmListFragment<T : Any, S : i<T>, VM : BaseViewModel<S>> : MvvmFragment<S, VM>() {

    /**
     * The header layout fills one row at the top, and the item layout fills each placeholder row.
     */
    abstract val emptyStateLayoutId: Int
    abstract val itemLayoutId: Int
    abstract val headerLayoutId: Int
    abstract val adapter: ListAdapter<T, *>

    /**
     * Set in onCreateView, so reading it before then throws; subclasses may read it but not
     * replace it.
     */
    lateinit var recyclerView: RecyclerView
        private set

    private lateinit var emptyStateView: View
    /**
     * Lazy because itemLayoutId is an abstract property that a subclass fills only after this
     * class is constructed; it starts at zero rows.
     */
    private val placeholders by lazy { LayoutRowsAdapter(itemLayoutId, 0) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter order sets the row order: header, then placeholders, then the real
            // items.
            adapter = ConcatAdapter(LayoutRowsAdapter(headerLayoutId, 1), placeholders, this@MvvmListFragment.adapter)
        }
        // Inflated against root for its layout params but not attached; it is added after the
        // list, so it draws over the list when shown.
        emptyStateView = inflater.inflate(emptyStateLayoutId, root, false).apply { isVisible = false }
        root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(emptyStateView)
        return root
    }

    override fun renderState(state: S) {
        // Loading with 0 items gives 3 placeholder rows; loading with 5 items already shown gives
        // 0, so a refresh keeps the real rows.
        placeholders.count = if (state.isLoading && state.items.isEmpty()) PLACEHOLDER_ROWS else 0
        adapter.submitList(state.items)
        // An empty load that failed shows the toast instead of the empty state.
        emptyStateView.isVisible = !state.isLoading && state.items.isEmpty() && state.error == null
        state.error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }

    /** [count] rows of one fixed layout (the header, the loading placeholders). */
    private class LayoutRowsAdapter(private val layoutId: Int, count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var count = count
            set(value) {
                // Skipping equal values keeps each render from rebinding unchanged placeholder
                // rows.
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

        /**
         * The rows are static layouts with nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    private companion object {
        const val PLACEHOLDER_ROWS = 3
    }
}
