package com.valsafen.android.internal.q00

/** One page of a paged list: h() its number, g() whether another follows, i() its items. */
data class i<T>(val page: Int, val hasNextPage: Boolean, val items: List<T>) {
    fun h(): Int = page

    fun g(): Boolean = hasNextPage

    fun i(): List<T> = items
}
