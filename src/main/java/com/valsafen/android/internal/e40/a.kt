package com.valsafen.android.internal.e40

import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.adapter.BaseAdapter

/** A list adapter: x() its items, w() the coloring its rows are bound with. */
abstract class a<T, VH : RecyclerView.ViewHolder> : BaseAdapter<T, VH>() {
    fun x(): List<T> = items

    fun w(): com.valsafen.android.internal.v30.a = coloring
}
