/*
 * Wraps a page of items and the server's paging info into a PaginatedList.
 */
package com.valsafen.android.internal.factories

import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.valsafen.android.internal.paging.PaginatedList

/** Builds a page from the server's page info; a missing page info is a single last page. */
object PageInfoMapper {
    fun <T> fromPageInfo(pageInfo: PageInfo?, items: List<T>): PaginatedList<T> = PaginatedList(
        pageInfo?.hasNextPage ?: false,
        pageInfo?.hasPreviousPage ?: false,
        pageInfo?.startCursor,
        pageInfo?.endCursor,
        items.size,
        0,
        items,
    )

    /**
     * Never reports a previous page or start cursor; the count falls back from totalCount to
     * totalResults to the item count, so null, 42 and 10 items give 42.
     */
    fun <T> fromPageInfoBis(pageInfo: PageInfoBis?, items: List<T>, totalCount: Int? = null): PaginatedList<T> =
        PaginatedList(
            pageInfo?.hasNextPage ?: false,
            false,
            null,
            pageInfo?.endCursor,
            totalCount ?: pageInfo?.totalResults ?: items.size,
            0,
            items,
        )
}
