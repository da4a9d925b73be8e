package com.valsafen.android.internal.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.theme.Coloring

/** A list adapter that is handed its whole list and its colours at once. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : BaseAdapter<T, VH>() {
    /** Whether the rows highlight their text (rows that support it read this when bound). */
    var shouldHighlightText: Boolean = false

    fun submitItems(list: List<T>) {
        items = list
    }

    fun applyColoring(coloring: Coloring) {
        this.coloring = coloring
    }
}

/** A row under the name the profile's contact rows use. */
typealias BaseItemViewHolder<T> = BaseViewHolder<T>
