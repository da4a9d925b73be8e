/*
 * Turns community-connection and event-connection query results into PaginatedData of
 * BasicEventPersonInfo. Each method unwraps every node to its person fragment. It then hands the
 * page-info fragment and total count to PaginationDataConverter, so both query shapes end up as
 * one paged type.
 */
package com.valsafen.android.internal.people

import com.dravono.apps.android.coreapi.MyCommunityConnectionsQuery
import com.dravono.apps.android.coreapi.MyEventConnectionsQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.valsafen.android.internal.data.PaginatedData
import com.valsafen.android.internal.data.PaginationDataConverter
import javax.inject.Inject

class MyConnectionsConverter @Inject constructor(
    private val paginationDataConverter: PaginationDataConverter
) {

    /**
     * map keeps node order, and an empty nodes list passes an empty data list to paginate while
     * overallCount still comes from totalCount.
     */
    fun convertProfiles(profiles: MyCommunityConnectionsQuery.Profiles): PaginatedData<BasicEventPersonInfo> {
        return paginationDataConverter.paginate(
            data = profiles.nodes.map { it.basicEventPersonInfo },
            cursor = profiles.pageInfo.pageInfoBis,
            overallCount = profiles.totalCount
        )
    }

    /**
     * Same steps as convertProfiles, but it reads from the event-scoped connections query.
     */
    fun convertConnections(connections: MyEventConnectionsQuery.EventConnections): PaginatedData<BasicEventPersonInfo> {
        return paginationDataConverter.paginate(
            data = connections.nodes.map { it.basicEventPersonInfo },
            cursor = connections.pageInfo.pageInfoBis,
            overallCount = connections.totalCount
        )
    }

}
