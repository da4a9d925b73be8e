package com.valsafen.android.internal.people

import com.dravono.apps.android.coreapi.PeopleListQuery
import com.valsafen.android.internal.data.PaginationDataConverter
import com.valsafen.android.internal.display.ViewMode
import javax.inject.Inject

/** One person row of a people list. */
data class PersonItem(val person: EventPerson)

/** The order of a people list. */
enum class SortingType { DEFAULT, ALPHABETICAL }

/**
 * A page of an event's people list as the list shows it: the people (those online apart), the event's title and
 * whether the signed-in user is listed at the event. The list holds no recommendations and no adverts.
 */
class PeopleListDomainConverter @Inject constructor(
    private val eventPeopleConverter: EventPeopleConverter,
    private val paginationDataConverter: PaginationDataConverter,
) {
    fun convert(data: PeopleListQuery.Data, eventId: String?): EventPeopleListDomain {
        val people = eventPeopleConverter.convertAll(data.people.nodes.map { it.basicEventPersonInfo })
        val online = people.filter { it.userInfo?.isOnline == true }
        return EventPeopleListDomainData(
            viewMode = ViewMode.LIST,
            onlinePeople = online,
            onlinePeopleTotalSize = online.size,
            people = paginationDataConverter.paginate(people.map { PersonItem(it) }, data.people.pageInfo.pageInfoBis, data.people.totalCount),
            sortingType = SortingType.DEFAULT,
            filters = null,
            advertisementsData = emptyList(),
            eventId = eventId.orEmpty(),
            eventTitle = data.event?.title.orEmpty(),
            recommendedPeople = emptyList(),
            recommendedPeopleTotalSize = 0,
            isVisibleAsAttendee = data.event?.selfEventPerson != null,
        )
    }
}
