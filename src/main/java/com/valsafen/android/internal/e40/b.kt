package com.valsafen.android.internal.e40

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.AppColoring

/** A row bound to one item with the coloring. */
abstract class b<T>(view: View) : RecyclerView.ViewHolder(view) {
    open fun f0(item: T, coloring: AppColoring) {}
}
