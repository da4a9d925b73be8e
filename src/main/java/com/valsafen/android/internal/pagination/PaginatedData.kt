package com.valsafen.android.internal.pagination

/** One page of items and where the list goes on from. */
data class PaginatedData<T>(val items: List<T>, val pageInfo: PageInfo) {
    data class PageInfo(val hasNextPage: Boolean, val endCursor: String?, val totalCount: Int)
}
