/*
 * An internal state holder for the people list. On top of the EventPeopleListDomain fields, it
 * adds event identity, recommended people with their total, and the attendee-visibility flag.
 */
package com.valsafen.android.internal.people

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.valsafen.android.internal.exhibitor2.AdvertisementData
import com.valsafen.android.internal.data.PaginatedData
import com.valsafen.android.internal.display.ViewMode

/**
 * Being a data class, it gets value equality and copy(), so a state update can replace single
 * fields and keep the rest.
 */
internal data class EventPeopleListDomainData(
    override val viewMode: ViewMode,
    override val onlinePeople: List<EventPerson>,
    override val onlinePeopleTotalSize: Int,
    override val people: PaginatedData<PersonItem>,
    override val sortingType: SortingType,
    override val filters: List<EventFilter>?,
    override val advertisementsData: List<AdvertisementData>,
    val eventId: String,
    val eventTitle: String,
    val recommendedPeople: List<EventPerson>,
    val recommendedPeopleTotalSize: Int,
    val isVisibleAsAttendee: Boolean
) : EventPeopleListDomain()
