package com.valsafen.android.internal.contact

import java.time.ZonedDateTime
import javax.inject.Inject

/** One of the user's connections as the contact list reads it: a user or a recorded contact. */
data class Contact(
    val id: String,
    val firstName: String,
    val lastName: String,
    val businessTitle: String?,
    val companyName: String?,
    val imageUrl: String?,
    val status: PersonStatus,
    val createdAt: ZonedDateTime,
    val type: ContactType,
)

/** A tag the user put on a connection. */
data class ContactTag(val value: String)

enum class ContactType { USER, CONTACT }

/** How a person stands to the user (a recorded contact is RECORD). */
typealias PersonStatus = ConnectionStatus

class PersonStatusConverter @Inject constructor() {
    /** A status by its name; none or an unknown name is CONNECTED: the person is one of the user's connections. */
    fun convert(status: String?): PersonStatus = PersonStatus.entries.firstOrNull { it.name == status } ?: PersonStatus.CONNECTED
}
