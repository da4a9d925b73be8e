/*
 * Builds a PaginatedList of EventBasicInfo from the events of the first community in an event-list
 * result, with paging fields filled by PageInfoMapper.fromPageInfoBis.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.EventListQuery
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.valsafen.android.internal.factories.PageInfoMapper
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.functions.Function

internal object EventListMapper : Function<EventListQuery.Data, PaginatedList<EventBasicInfo>> {

    override fun apply(data: EventListQuery.Data): PaginatedList<EventBasicInfo> {
        // Only the first community is read. No community or no events gives an empty list.
        val events = data.communities.nodes.firstOrNull()?.events?.nodes
            ?.map { it.eventBasicInfo }.orEmpty()

        // Page info is read from the same first community and is null when either one is missing.
        val pageInfo = data.communities.nodes.firstOrNull()?.events?.pageInfo?.pageInfoBis

        return PageInfoMapper.fromPageInfoBis(pageInfo, events)
    }
}
