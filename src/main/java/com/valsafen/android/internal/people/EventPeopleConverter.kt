/*
 * Maps the API fragment BasicEventPersonInfo onto the app's EventPerson model. Nested user-info
 * and aggregation parts go to injected converters, and convertAll runs the same single-item
 * mapping over a list.
 */
package com.valsafen.android.internal.people

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.valsafen.android.internal.data.AggregationConverter
import javax.inject.Inject

class EventPeopleConverter @Inject constructor(
    private val userInfoConverter: UserInfoConverter,
    private val aggregationConverter: AggregationConverter
) {

    /**
     * Profile fields are copied one-to-one. type becomes null when absent, and
     * aggregationConverter runs only when both aggregation levels are non-null; otherwise
     * aggregation stays null.
     */
    fun convert(person: BasicEventPersonInfo): EventPerson {
        return with(person) {
            EventPerson(
                id = id,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                jobTitle = jobTitle,
                organization = organization,
                photoUrl = photoUrl,
                userInfo = userInfoConverter.convert(userInfo?.userInfo),
                type = type?.value,
                aggregation = aggregation?.aggregation?.let { aggregationConverter.convert(it) },
                communityId = community.id
            )
        }
    }

    fun convertAll(people: List<BasicEventPersonInfo>): List<EventPerson> {
        return people.map { convert(it) }
    }
}
