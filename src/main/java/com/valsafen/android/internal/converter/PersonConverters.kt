package com.valsafen.android.internal.converter

import com.valsafen.android.internal.i50.q
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.people.EventPerson
import com.valsafen.android.internal.profile.PublicPersonData
import javax.inject.Inject

/** An event person as a contact row and as an event-scoped profile. */
class EventPersonConverter @Inject constructor() {
    fun toContactInfo(person: EventPerson) =
        ContactInfo(person.firstName.orEmpty(), person.lastName.orEmpty(), person.jobTitle, person.organization, person.photoUrl)

    fun toEventPersonProfile(person: EventPerson, eventId: String) = q(person.id, toContactInfo(person), eventId, person.userId)
}

/** A user's or contact's public data as a contact row. */
class SimplePersonDataConverter @Inject constructor() {
    fun toContactInfo(data: PublicPersonData) =
        ContactInfo(data.firstName.orEmpty(), data.lastName.orEmpty(), data.jobTitle, data.organization, data.pictureUrl)
}
