/*
 * Groups a card's rows, its title and the total count of people.
 */
package com.valsafen.android.internal.person

import androidx.annotation.StringRes
import com.valsafen.android.internal.model.PersonBase

data class PeopleCard<T : PersonBase>(
    @StringRes val title: Int?,
    val members: List<PeopleCardRow<T>>,
    val totalCount: Int,
    val identifier: PeopleCardType? = null,
) {
    /**
     * Counts only person rows, not headers: totalCount 5 with 3 person rows gives true.
     */
    val hasMore = totalCount > members.filterIsInstance<PeopleCardRow.PersonRow<*>>().count()
}
