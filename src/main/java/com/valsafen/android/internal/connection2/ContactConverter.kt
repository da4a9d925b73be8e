/*
 * Turns each node of the connections query into a Contact paired with its tags. A node carries
 * either a user fragment or a contact fragment. Both paths build an advertisement through
 * PublicPersonDataConverter and then share createContact and convertTags. They differ in where the
 * id and status come from and in the ContactType they set. Nodes with neither fragment yield null.
 */
package com.valsafen.android.internal.connection2

import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.android.coreapi.fragment.ConnectionBaseInfo
import com.valsafen.android.internal.contact.Contact
import com.valsafen.android.internal.contact.ContactTag
import com.valsafen.android.internal.contact.ContactType
import com.valsafen.android.internal.contact.PersonStatus
import com.valsafen.android.internal.contact.PersonStatusConverter
import com.valsafen.android.internal.profile.ExhibitorAdvertisement
import com.valsafen.android.internal.profile.PublicPersonDataConverter
import java.time.ZonedDateTime
import javax.inject.Inject

internal class ContactConverter @Inject constructor(
    private val publicPersonDataConverter: PublicPersonDataConverter,
    private val personStatusConverter: PersonStatusConverter,
) {

    /**
     * The user branch wins when both fragments are present. Null is returned for a node with
     * neither fragment, so callers can drop it.
     */
    fun convert(node: MyConnectionsQuery.Node): ContactWithTags? {
        val user = node.onCore_ConnectionUser
        val connectionContact = node.onCore_ConnectionContact
        return when {
            user != null -> {
                val advertisement = publicPersonDataConverter.fromBasicUserInfo(user.basicUserInfo)
                val id = user.basicUserInfo.id
                // A user's status is derived from the advertisement's status info, whereas the
                // contact branch below always gets a fixed RECORD status.
                val status = personStatusConverter.convert(advertisement.statusInfo.status)
                val contact = createContact(id, advertisement, user.connectionBaseInfo.createdAt, status, ContactType.USER)
                val tags = convertTags(user.connectionBaseInfo.tags)
                ContactWithTags(contact, tags)
            }
            connectionContact != null -> {
                val advertisement = publicPersonDataConverter.fromBasicPersonInfo(connectionContact.basicPersonInfo)
                // The id is taken from the connection contact itself, while the user branch takes
                // its id from basicUserInfo.
                val id = connectionContact.id
                val status = PersonStatus.RECORD
                val contact = createContact(id, advertisement, connectionContact.connectionBaseInfo.createdAt, status, ContactType.CONTACT)
                val tags = convertTags(connectionContact.connectionBaseInfo.tags)
                ContactWithTags(contact, tags)
            }
            else -> null
        }
    }

    // Null tag entries are skipped.
    private fun convertTags(tags: List<ConnectionBaseInfo.Tag?>?) =
        tags?.filterNotNull()?.map {
            // A null tag list also gives an empty list rather than null.
            ContactTag(it.value)
        } ?: emptyList()

    private fun createContact(
        id: String,
        advertisement: ExhibitorAdvertisement,
        createdAt: ZonedDateTime,
        status: PersonStatus,
        type: ContactType,
    ): Contact {
        // A missing first or last name becomes an empty string. Title, company and image stay
        // nullable and pass through unchanged.
        val firstName = advertisement.firstName ?: ""
        val lastName = advertisement.lastName ?: ""
        val businessTitle = advertisement.businessTitle
        val companyName = advertisement.companyName
        val imageUrl = advertisement.imageUrl
        return Contact(
            id,
            firstName,
            lastName,
            businessTitle,
            companyName,
            imageUrl,
            status,
            createdAt,
            type,
        )
    }
}
