/*
 * Builds a ContactProfile from a ConnectionContact fragment. The public basics, the connection and
 * the person details each go to their own injected converter, while the id and the scanned card
 * URL are copied across unchanged.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import javax.inject.Inject

class ContactConnectionMapper @Inject constructor(
    private val publicPersonDataConverter: PublicPersonDataConverter,
    private val personDetailsDataConverter: PersonDetailsDataConverter,
    private val contactConnectionInfoConverter: ContactConnectionInfoConverter,
) {

    fun toDomain(connectionContact: ConnectionContact): ContactProfile {
        // The node list may itself be null; orEmpty below turns that into an empty list, so the
        // qualification flag becomes false instead of failing.
        val events = connectionContact.connection.eventsForQualification.nodes
        return ContactProfile(
            id = connectionContact.id,
            contactDetails = publicPersonDataConverter.convert(connectionContact.publicPersonBasics),
            connectionData = ConnectionData(
                contactConnectionInfoConverter.convert(connectionContact.connection),
                // true when at least one non-null event is available for qualification
                events.orEmpty().filterNotNull().isNotEmpty()
            ),
            detailsData = personDetailsDataConverter.convert(connectionContact.personInterfaceFragment),
            scannedCardUrl = connectionContact.scannedCardUrl
        )
    }
}
