package com.valsafen.android.internal.e40

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row bound to one item with the coloring. */
abstract class b<T>(view: View) : RecyclerView.ViewHolder(view) {
    open fun f0(item: T, coloring: com.valsafen.android.internal.v30.a) {}
}
