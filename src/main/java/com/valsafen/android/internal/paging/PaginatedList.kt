package com.valsafen.android.internal.paging

/** One page of a cursor-paged list, with the server's counts. */
data class PaginatedList<T>(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val totalCount: Int,
    val unseenCount: Int,
    val items: List<T>,
)

typealias PagedResult<T> = PaginatedList<T>
