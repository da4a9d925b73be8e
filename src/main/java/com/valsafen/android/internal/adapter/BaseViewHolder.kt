package com.valsafen.android.internal.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.Coloring

/** A row that shows one item in the app's coloring; backgroundView is the view carrying the row's background. */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    protected open val backgroundView: View get() = itemView

    /** The item bound last, null before the first bind. */
    protected var item: T? = null
        private set

    open fun bind(item: T, coloring: Coloring) {
        this.item = item
    }
}
