package com.valsafen.android.internal.recycler

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.adapter.BaseListAdapter
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.util.dpToPx

// The list base types under the names the profile's card list uses.

typealias ItemAdapter<T, VH> = BaseListAdapter<T, VH>
typealias BaseViewHolder<T> = com.valsafen.android.internal.adapter.BaseViewHolder<T>
typealias ColoredViewHolder<T> = com.valsafen.android.internal.adapter.BaseViewHolder<T>

/** The screen that gives a list the colours its rows are painted in. */
interface ColoringProvider {
    fun coloring(): Coloring
}

/** A loading row: its placeholder pulses while shown. */
class ShimmerViewHolder(view: View, private val shimmer: View, divider: View?) : RecyclerView.ViewHolder(view) {
    init {
        divider?.visibility = View.GONE
    }

    fun startShimmer() {
        ObjectAnimator.ofFloat(shimmer, View.ALPHA, 1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }.start()
    }
}

/** Leaves the given gaps (dp) around every row. */
class SpacingItemDecoration(
    context: Context,
    top: Float? = null,
    bottom: Float? = null,
    end: Float? = null,
) : RecyclerView.ItemDecoration() {
    private val top = context.dpToPx(top ?: 0f)
    private val bottom = context.dpToPx(bottom ?: 0f)
    private val end = context.dpToPx(end ?: 0f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.set(end, top, 0, bottom) else outRect.set(0, top, end, bottom)
    }
}
