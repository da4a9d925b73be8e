package com.valsafen.android.internal.pager

import com.valsafen.android.internal.e3.b0
import com.valsafen.android.internal.e3.v
import com.valsafen.android.internal.pager.f0
import com.valsafen.android.internal.pager.t
import com.valsafen.android.internal.pager.w
import com.valsafen.android.internal.l4.d3
import com.valsafen.android.internal.l4.j2
import com.valsafen.android.internal.l4.k2
import com.valsafen.android.internal.l4.o4
import com.valsafen.android.internal.nr0.b

/**
 * previousPage starts at the initial page; b0 also takes 30 and 100.
 */
internal class PagerScrollPosition(currentPage: Int = 0, currentPageOffsetFraction: Float = 0.0f, private val state: f0) {

    private val currentPageState: k2 = o4.b(currentPage)

    private val currentPageOffsetFractionState: j2 = d3.b(currentPageOffsetFraction)

    private val previousPage: b0 = b0(currentPage, 30, 100)
    
    private var initialized = false

    private var lastKnownKey: Any? = null

    var currentPage: Int
        get() {
            return currentPageState.e()
        }
        private set(value) {
            currentPageState.m(value)
        }

    var currentPageOffsetFraction: Float
        get() {
            return currentPageOffsetFractionState.a()
        }
        private set(value) {
            currentPageOffsetFractionState.B(value)
        }

    fun getScrollOffsetPx(): Long =
        (currentPage.toLong() *  state.N()) +  b.N0((currentPageOffsetFraction *  state.N()))

    fun getState(): f0 {
        return this.state
    }

    /**
     * Looks up the page index for the last known page key through the [itemProvider]. If it
     * differs from [currentNearestPage], the current page is moved to the found index.
     */
    fun updateIndexFromKey(itemProvider: t, currentNearestPage: Int): Int {
        val newIndex = v.a(itemProvider, lastKnownKey, currentNearestPage)
        if (currentNearestPage != newIndex) {
            currentPage = newIndex
            // Passes the page that was nearest before the move, not newIndex.
            previousPage.w(currentNearestPage)
        }
        return newIndex
    }

    /** update scroll position from measure result */
    fun updateFromMeasureResult(measureResult: w) {
        // The key is stored on every measure pass, even before the first position is applied.
        lastKnownKey = measureResult.i()?.key

        // The index and offset from measureResult are only taken over once the measure
        // result contains pages; after that they are always applied.
        if (initialized || measureResult.J0().isNotEmpty()) {
            initialized = true
            // With no first item, the index falls back to page 0.
            updatePosition(
                measureResult.i()?.index ?: 0,
                measureResult.l()
            )
        }
    }

    /**
     * Immediately updates the current scroll position according to the passed in params
     */
    fun scrollToPage(page: Int, offsetFraction: Float) {
        updatePosition(page, offsetFraction)
        // Cleared so that updateIndexFromKey stops looking up the key of the page shown before the
        // jump.
        lastKnownKey = null
    }

    /** Updates current scroll position by the given [delta] */
    fun applyScrollDelta(delta: Int) {
       // When state.N() is 0 the delta adds nothing, which avoids dividing by zero.
       val offsetFraction =  if (state.N() == 0) {
            0.0f
        }
        else {
            delta.toFloat() /  state.N()
        }

        // Only the fraction is accumulated here. It is not clamped, and currentPage stays the
        // same.
        currentPageOffsetFraction += offsetFraction
    }

    fun snapToOffsetFraction(offset: Float) {
        currentPageOffsetFraction = offset
    }

    fun getPreviousPage() : b0 {
        return previousPage
    }

    private fun updatePosition(currentPage: Int, currentPageOffset: Float) {
        // Sets the page and records it in previousPage before the offset changes.
        this.currentPage = currentPage
        previousPage.w(currentPage)
        this.currentPageOffsetFraction = currentPageOffset
    }
}
