package com.valsafen.android.internal.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.util.dpToPx

/** Leaves half the given gaps (in dp) on each side of every row, so neighbours end up the whole gap apart. */
class SpacingItemDecoration(context: Context, horizontalSpacing: Float, verticalSpacing: Float) : RecyclerView.ItemDecoration() {
    private val horizontal = context.dpToPx(horizontalSpacing / 2)
    private val vertical = context.dpToPx(verticalSpacing / 2)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal, vertical, horizontal, vertical)
    }
}
