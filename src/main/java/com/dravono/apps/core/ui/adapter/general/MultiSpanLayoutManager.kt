/*
 * Lays items out in a two-column grid, where a position for which spanSizeProvider.j returns true
 * fills the whole row and every other position takes one column.
 */
package com.dravono.apps.core.ui.adapter.general

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.valsafen.android.internal.c30.b

internal class MultiSpanLayoutManager(
    context: Context,
    private val spanSizeProvider: b
) : GridLayoutManager(context, SPAN_COUNT) {

    init {
        spanSizeLookup = MultiSpanSizeLookup()
    }

    private inner class MultiSpanSizeLookup : SpanSizeLookup() {
        /**
         * For example, if j is true only for position 0, then item 0 fills row one, and items 1
         * and 2 share row two.
         */
        override fun getSpanSize(position: Int): Int =
            if (spanSizeProvider.j(position)) spanCount else 1
    }

    private companion object {
        const val SPAN_COUNT = 2
    }
}
