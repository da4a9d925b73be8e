/*
 * Turns one page of common connections into a people card. Each user goes through
 * SimpleUserConverter and is wrapped as a person row, and the rows plus the page's total count
 * feed a CommonConnectionsCard.
 */
package com.valsafen.android.internal.personsections

import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.CommonConnectionsCard
import com.valsafen.android.internal.extensions.nullIfEmpty
import com.valsafen.android.internal.pagination.PaginatedData
import com.valsafen.android.internal.person.PeopleCard
import com.valsafen.android.internal.person.PeopleCardRow
import com.valsafen.android.internal.profile.PublicSimpleUser
import com.valsafen.android.internal.users.SimpleUserConverter
import javax.inject.Inject

class CommonConnectionsSectionGenerator @Inject constructor(
    private val simpleUserConverter: SimpleUserConverter,
) {

    /**
     * Returns null when the page has no items, so callers drop the section. totalCount comes from
     * pageInfo, not the list size: a page of 3 items with totalCount 12 gives 3 rows and a count
     * of 12.
     */
    fun generateSection(commonConnections: PaginatedData<PublicSimpleUser>): CommonConnectionsCard? =
        commonConnections
            .items.map { simpleUserConverter.convert(it) }
            .map { PeopleCardRow.PersonRow(it) }
            .nullIfEmpty()
            ?.let {
                CommonConnectionsCard(
                    PeopleCard(
                        title = R.string.common_connections,
                        members = it,
                        totalCount = commonConnections.pageInfo.totalCount,
                    )
                )
            }
}
