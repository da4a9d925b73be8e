package com.valsafen.android.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible

/** Stands in for content that is not there yet; showLoading shows a spinner until hidden. */
class PlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)) }

    init {
        progress.isVisible = false
    }

    fun showLoading() {
        isVisible = true
        progress.isVisible = true
    }
}
