/*
 * Defines a people card's two row kinds: text headers and person entries.
 */
package com.valsafen.android.internal.person

import com.valsafen.android.internal.model.PersonBase
import com.valsafen.android.internal.row.RowItem

/**
 * Row in [PeopleCard]
 */
sealed class PeopleCardRow<out T: PersonBase> {
    data class HeaderRow(
        val text: String
    ) : PeopleCardRow<Nothing>(), RowItem {
        /**
         * The header text serves as the row key, so duplicate texts give duplicate keys.
         */
        override val key: String
            get() = text
    }

    data class PersonRow<T: PersonBase>(
        val person: T,
    ) : PeopleCardRow<T>()
}
