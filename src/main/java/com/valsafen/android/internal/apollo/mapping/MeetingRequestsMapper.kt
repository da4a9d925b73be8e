/*
 * Converts a meeting-requests query result into a PaginatedList of MeetingRequest fragments sorted
 * newest first. Cursors and page flags are copied straight from the response page info rather than
 * built through PageInfoMapper. The total comes from the meeting requests connection, and the
 * unseen count comes from a separate unseenCount field.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.MeetingRequestsQuery
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.functions.Function
import java.util.Comparator

internal object MeetingRequestsMapper : Function<MeetingRequestsQuery.Data, PaginatedList<MeetingRequest>> {

    // Orders requests by date, newest first.
    private class MeetingRequestDateComparator : Comparator<MeetingRequest> {
        override fun compare(lhs: MeetingRequest, rhs: MeetingRequest): Int {
            // The arguments are swapped so that later dates come first. compareValues ranks null
            // lowest, so a null date would sort last.
            return compareValues(rhs.baseRequest.date, lhs.baseRequest.date)
        }
    }

    override fun apply(data: MeetingRequestsQuery.Data): PaginatedList<MeetingRequest> {
        val pageInfo = data.meetingRequests.pageInfo

        // Nodes without the meetingRequest fragment are dropped, and sorting only reorders this
        // page.
        val meetingRequests = data.meetingRequests.nodes
            .mapNotNull { it.meetingRequest }
            .sortedWith(MeetingRequestDateComparator())

        // These are positional arguments, so their order must match the PaginatedList constructor.
        // Total and unseen count come from different fields.
        return PaginatedList(
            pageInfo.hasNextPage,
            pageInfo.hasPreviousPage,
            pageInfo.startCursor,
            pageInfo.endCursor,
            data.meetingRequests.totalCount,
            data.unseenCount.totalCount,
            meetingRequests
        )
    }
}
