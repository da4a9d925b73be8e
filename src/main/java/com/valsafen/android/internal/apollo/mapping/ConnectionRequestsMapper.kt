/*
 * Converts a connection-requests query result into a PaginatedList of ConnectionRequest fragments
 * sorted newest first. Cursors and page flags are copied straight from the response page info
 * without going through PageInfoMapper. The total comes from the requests connection, and the
 * unseen count comes from a separate unseenCount field.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ConnectionRequestsQuery
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.functions.Function
import java.util.Comparator

internal object ConnectionRequestsMapper : Function<ConnectionRequestsQuery.Data, PaginatedList<ConnectionRequest>> {

    // Orders requests by date, newest first.
    private class ConnectionRequestDateComparator : Comparator<ConnectionRequest> {
        override fun compare(lhs: ConnectionRequest, rhs: ConnectionRequest): Int {
            // The arguments are swapped so that later dates sort first. compareValues ranks null
            // lowest, so a null date would sort last.
            return compareValues(rhs.baseRequest.date, lhs.baseRequest.date)
        }
    }

    override fun apply(data: ConnectionRequestsQuery.Data): PaginatedList<ConnectionRequest> {
        val pageInfo = data.connectionRequests.pageInfo

        // Nodes without the fragment are dropped before sorting, and the sort only orders the
        // requests within this page.
        val connections = data.connectionRequests.nodes
            .mapNotNull { it.connectionRequest }
            .sortedWith(ConnectionRequestDateComparator())

        // These are positional arguments, so their order must match the PaginatedList constructor.
        // Total and unseen count come from different fields of the response.
        return PaginatedList(
            pageInfo.hasNextPage,
            pageInfo.hasPreviousPage,
            pageInfo.startCursor,
            pageInfo.endCursor,
            data.connectionRequests.totalCount,
            data.unseenCount.totalCount,
            connections
        )
    }
}
