/*
 * Maps the user's connections query result to a PaginatedList of raw MyConnectionsQuery.Node
 * items, with paging built by PageInfoMapper.fromPageInfo.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.valsafen.android.internal.factories.PageInfoMapper
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.functions.Function

internal object MyConnectionsMapper : Function<MyConnectionsQuery.Data, PaginatedList<MyConnectionsQuery.Node>> {

    override fun apply(data: MyConnectionsQuery.Data): PaginatedList<MyConnectionsQuery.Node> {

        // This is null when connections or its page info is absent.
        val pageInfo = data.connections?.pageInfo?.pageInfo
        // Only null nodes are dropped. Missing connections yields an empty list.
        val connections = data.connections?.nodes?.filterNotNull().orEmpty()
        return PageInfoMapper.fromPageInfo(pageInfo, connections)
    }
}
