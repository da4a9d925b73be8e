package com.valsafen.android.internal.e40

import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.adapter.BaseAdapter
import com.valsafen.android.internal.coloring.AppColoring

/** A list adapter: x() its items, w() the coloring its rows are bound with. */
abstract class a<T, VH : RecyclerView.ViewHolder> : BaseAdapter<T, VH>() {
    fun x(): List<T> = items

    fun w(): AppColoring = coloring
}
