/*
 * Turns the result of the self custom fields query into SelfCustomFields for a single event.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.valsafen.android.internal.field.FieldDomainConverter
import javax.inject.Inject

class SelfCustomFieldsFromEventConverter @Inject constructor(
    private val fieldDomainConverter: FieldDomainConverter
) {
    fun convert(data: FetchSelfCustomFieldsQuery.Data): SelfCustomFields = SelfCustomFields(
        eventId = data.event._id,
        eventTitle = data.event.title,
        eventPerson = data.event.eventPerson?.let {
            // Built only when the event has an eventPerson, otherwise eventPerson is null; fields
            // that the field converter maps to null are dropped.
            EventPersonFields(
                personId = it.id,
                fields = it.fields.mapNotNull { fieldDomainConverter.convert(it.fieldUnion) }
            )
        }
    )
}
