package com.valsafen.android.internal.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.Coloring

/** A list adapter that holds its items and the coloring its rows are bound with. */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var itemList: MutableList<T> = mutableListOf()

    var items: List<T>
        get() = itemList
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            itemList = value.toMutableList()
            notifyDataSetChanged()
        }

    /** `items[i] = item` stores an edited item in place, without redrawing its row (the row shows it already). */
    protected operator fun List<T>.set(index: Int, item: T) {
        itemList[index] = item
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

    override fun onViewRecycled(holder: VH) {
        (holder as? BaseViewHolder<*>)?.unbind()
    }
}

/** Shows the given items. */
fun <T> BaseAdapter<T, *>.setItems(list: List<T>) {
    items = list
}
