/*
 * Declares the read-only shape of a people-list screen state: view mode, online people with their
 * total, paged people, sorting, filters and advertisements.
 */
package com.valsafen.android.internal.people

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.valsafen.android.internal.exhibitor2.AdvertisementData
import com.valsafen.android.internal.data.PaginatedData
import com.valsafen.android.internal.display.ViewMode

sealed class EventPeopleListDomain {
    abstract val viewMode: ViewMode
    abstract val onlinePeople: List<EventPerson>
    abstract val onlinePeopleTotalSize: Int
    abstract val people: PaginatedData<PersonItem>
    abstract val sortingType: SortingType
    /**
     * Unlike the other lists, this one is nullable, so an implementer can leave filters unset
     * rather than empty.
     */
    abstract val filters: List<EventFilter>?
    abstract val advertisementsData: List<AdvertisementData>
}
