package com.valsafen.android.internal.contacts2

import com.valsafen.android.internal.people.ConnectionStatus
import com.valsafen.android.internal.people.ContactInfo

/** A row of the contact list: a section header, a contact or the row of tags. */
sealed interface ContactListItem

data class ContactHeader(val title: String, val subtitle: String?) : ContactListItem

data class ContactItem(val id: String, val personProfile: PersonProfile) : ContactListItem

data class ContactTagsRow(val tags: List<ContactTag>) : ContactListItem

typealias ContactTag = com.valsafen.android.internal.contact.ContactTag

/** What a contact row shows: the person's basic data and how they stand to the user. */
interface PersonProfile {
    val data: ContactInfo
    val status: ConnectionStatus?
}

/** A person with an app account, opened by [userId]. */
abstract class BaseContact : PersonProfile {
    abstract val userId: String
}

/** A recorded contact (no app account), opened by its connection [id]. */
data class Contact(val id: String, val personalDetails: ContactInfo, override val status: ConnectionStatus?) : PersonProfile {
    override val data: ContactInfo get() = personalDetails
}
