package com.valsafen.android.internal.paging

/** One page of a list as it came from the backend. */
data class PagedResponse<T>(val items: List<T>) {
    companion object {
        fun <T> create(items: List<T>): PagedResponse<T> = PagedResponse(items)
    }
}
