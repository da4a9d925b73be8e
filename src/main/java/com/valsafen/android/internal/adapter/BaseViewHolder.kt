package com.valsafen.android.internal.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.Coloring

/** A row that shows one item in the app's coloring; backgroundView is the view carrying the row's background. */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    protected open val backgroundView: View get() = itemView

    private var boundItem: T? = null

    /** The item bound last; read only after the first bind. */
    @Suppress("UNCHECKED_CAST")
    protected val item: T get() = boundItem as T

    open fun bind(item: T, coloring: Coloring) {
        boundItem = item
    }

    /** Called when the row is recycled (BaseAdapter.onViewRecycled). */
    open fun unbind() = Unit

    /** The row's position in its adapter. */
    fun x(): Int = bindingAdapterPosition

    /** The row's position among all rows of the RecyclerView's adapter. */
    fun z(): Int = absoluteAdapterPosition
}
