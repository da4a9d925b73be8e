/*
 * Draws a thin divider under the rows of one adapter in a RecyclerView whose rows may also come
 * from other adapters. getItemOffsets reserves the space and onDraw paints into it. Both ask
 * hasDivider, so the gap and the line match.
 */
package com.valsafen.android.internal.g40

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A 1 dp line under each row of [adapter] but its last; rows of other adapters in the list get none. */
class h(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = DIVIDER_COLOR }

    /**
     * Density truncated to whole pixels, at least 1: a density of 2.75 gives 2 px, and 0.75 gives
     * 1 px.
     */
    private fun dividerHeight(view: View) = view.resources.displayMetrics.density.toInt().coerceAtLeast(1)

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(view)
        val position = holder.bindingAdapterPosition
        // NO_POSITION covers a row that is being removed or not yet bound. The last row (position
        // itemCount − 1) gets no divider.
        return holder.bindingAdapter === adapter && position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) dividerHeight(view) else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(child, parent)) continue
            val top = child.bottom.toFloat()
            // The line starts at the child's bottom, where the offset gap begins, and spans the
            // list's width inside its horizontal padding.
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + dividerHeight(child), paint)
        }
    }

    private companion object {
        const val DIVIDER_COLOR = 0x1F000000
    }
}
