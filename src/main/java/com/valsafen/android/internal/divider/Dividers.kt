/*
 * Draws a coloured line under chosen RecyclerView rows. Divider holds one style and a Paint in its
 * colour. ConditionalDividerDecoration asks it to add the line's height to a row's bottom offset
 * in getItemOffsets, and to paint the line in onDraw. Both steps happen only for rows whose view
 * type the predicate accepts. DividerDecorationFactory just wraps a style in a Divider.
 */
package com.valsafen.android.internal.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** A divider line: its colour and its height in pixels. */
data class DividerStyle(@ColorInt val color: Int, val height: Float)

/** Draws a [DividerStyle] line under a row, and leaves room for it. */
class Divider(private val style: DividerStyle) {
    private val paint = Paint().also { it.color = style.color }

    fun offset(outRect: Rect) {
        // The height is cut to whole pixels here: 1.5f reserves 1 px while draw paints 1.5 px.
        outRect.bottom += style.height.toInt()
    }

    fun draw(canvas: Canvas, child: View) {
        val top = child.bottom.toFloat()
        canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + style.height, paint)
    }
}

class DividerDecorationFactory {
    fun create(style: DividerStyle): Divider = Divider(style)
}

/** Puts [divider] under the rows whose view type [predicate] accepts. */
class ConditionalDividerDecoration(
    private val divider: Divider,
    private val predicate: (Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    private fun accepts(parent: RecyclerView, child: View): Boolean {
        val holder = parent.getChildViewHolder(child) ?: return false
        // Rows of INVALID_TYPE get no divider, so the predicate only ever sees real view types.
        return holder.itemViewType != RecyclerView.INVALID_TYPE && predicate(holder.itemViewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (accepts(parent, view)) divider.offset(outRect)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (accepts(parent, child)) divider.draw(c, child)
        }
    }
}
