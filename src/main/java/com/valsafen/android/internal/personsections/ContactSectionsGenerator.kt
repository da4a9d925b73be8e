/*
 * Builds the profile cards shown for a contact: the general header, a details card fed by both
 * person and contact details, and the connection info card, in that order. Nullable cards are
 * collected and then filtered, so a generator returning null drops only its own card.
 */
package com.valsafen.android.internal.personsections

import com.dravono.apps.feature.people.person.PersonCard
import com.valsafen.android.internal.personcards.DetailsCardGenerator
import com.valsafen.android.internal.profile.ContactProfile
import javax.inject.Inject

class ContactSectionsGenerator @Inject constructor(
    private val generalSectionGenerator: GeneralSectionGenerator,
    private val detailsCardGenerator: DetailsCardGenerator,
    private val infoCardGenerator: InfoCardGenerator,
) {

    /**
     * Unlike the connection-user path, this adds no pending-request or common-connection cards.
     */
    fun generateSections(contact: ContactProfile) =
        contact.publicPersonData.let { userData ->
            contact.connectionData.let { connection ->
                buildList<PersonCard?> {
                    add(
                        generalSectionGenerator
                            .generateGeneralSection(
                                publicPersonData = userData,
                                connectContextExists = false,
                            )
                    )
                    add(detailsCardGenerator.generateDetailsCard(contact.personDetails, contact.contactDetails))
                    add(infoCardGenerator.generateInfoSection(connection.info))
                }
                    .filterNotNull()
            }
        }
}
