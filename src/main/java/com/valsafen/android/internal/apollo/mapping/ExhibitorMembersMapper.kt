/*
 * Maps an exhibitor team-members query result to a PaginatedList of BasicEventPersonInfo through
 * PageInfoMapper.fromPageInfoBis, passing the connection's totalCount too.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExhibitorMembersQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.valsafen.android.internal.factories.PageInfoMapper
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.functions.Function

internal object ExhibitorMembersMapper : Function<ExhibitorMembersQuery.Data, PaginatedList<BasicEventPersonInfo>> {

    override fun apply(data: ExhibitorMembersQuery.Data): PaginatedList<BasicEventPersonInfo> {
        // Each node maps to exactly one person, so order and size match the response.
        val persons = data.teamMembers.nodes.map { it.basicEventPersonInfo }
        // Unlike EventListMapper, this call also passes totalCount.
        return PageInfoMapper.fromPageInfoBis(data.teamMembers.pageInfo.pageInfoBis, persons, data.teamMembers.totalCount)
    }
}
