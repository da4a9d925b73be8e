/*
 * Turns a common-connections query result into a PaginatedList of BasicUserInfo by collecting the
 * user fragments and handing them, with the page info, to PageInfoMapper.fromPageInfo.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.CommonConnectionsQuery
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.valsafen.android.internal.factories.PageInfoMapper
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.functions.Function

internal object CommonConnectionsMapper : Function<CommonConnectionsQuery.Data, PaginatedList<BasicUserInfo>> {

    override fun apply(data: CommonConnectionsQuery.Data): PaginatedList<BasicUserInfo> {
        // This is null when connections or its page info is absent, and PageInfoMapper receives
        // that null as is.
        val pageInfo = data.connections?.pageInfo?.pageInfo
        // Null nodes and nodes without the fragment are dropped, so [A, null, B without fragment]
        // gives [A]. Missing connections gives an empty list.
        val connections =
            data.connections
                ?.nodes
                ?.filterNotNull()
                ?.mapNotNull { it.basicUserInfo }
                .orEmpty()

        return PageInfoMapper.fromPageInfo(pageInfo, connections)
    }
}
