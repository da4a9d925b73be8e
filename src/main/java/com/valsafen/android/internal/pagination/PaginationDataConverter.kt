package com.valsafen.android.internal.pagination

import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import javax.inject.Inject

class PaginationDataConverter @Inject constructor() {
    /** The page's total is the server's count of the whole list; without page info the items are the whole list. */
    fun <T> convert(items: List<T>, pageInfo: PageInfo?): PaginatedData<T> =
        PaginatedData(items, PaginatedData.PageInfo(pageInfo?.hasNextPage ?: false, pageInfo?.endCursor, pageInfo?.totalResults ?: items.size))

    fun <T> convert(items: List<T>, pageInfo: PageInfoBis, totalCount: Int): PaginatedData<T> =
        PaginatedData(items, PaginatedData.PageInfo(pageInfo.hasNextPage, pageInfo.endCursor, totalCount))

    /** The same page under the name the exhibitor converter calls. */
    fun <T> toPaginatedData(nodes: List<T>, pageInfo: PageInfoBis, totalCount: Int): PaginatedData<T> =
        convert(nodes, pageInfo, totalCount)

    /** A page of [data] after [cursor], with the list's [overallCount]. */
    fun <T> paginate(data: List<T>, cursor: PageInfoBis, overallCount: Int): PaginatedData<T> = convert(data, cursor, overallCount)
}
