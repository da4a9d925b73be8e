package com.valsafen.android.internal.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.Coloring

/** A list adapter that holds its items and the coloring its rows are bound with. */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var coloring: Coloring = AppColoring.DEFAULT
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun items(): List<T> = items

    fun coloring(): Coloring = coloring

    override fun getItemCount(): Int = items.size
}

/** Shows the given items. */
fun <T> BaseAdapter<T, *>.setItems(list: List<T>) {
    items = list
}
