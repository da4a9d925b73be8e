/*
 * Builds the ordered list of profile cards for a user who is already a connection. It pulls pieces
 * from ConnectionUserData and hands each card to its own generator: general header, one card per
 * pending request, details, connection info and common connections. The list is built with
 * nullable entries and filtered afterwards, so a generator that returns null only leaves out its
 * own card and the order of the rest is kept.
 */
package com.valsafen.android.internal.personsections

import com.dravono.apps.feature.people.person.ConnectionRequestCard
import com.dravono.apps.feature.people.person.PersonCard
import com.valsafen.android.internal.connectionrequest.ConnectionRequestSectionGenerator
import com.valsafen.android.internal.personcards.DetailsCardGenerator
import com.valsafen.android.internal.profile.ConnectionUserData
import com.valsafen.android.internal.requests.PendingRequest
import javax.inject.Inject

class ConnectionUserSectionsGenerator @Inject constructor(
    private val generalSectionGenerator: GeneralSectionGenerator,
    private val detailsCardGenerator: DetailsCardGenerator,
    private val infoCardGenerator: InfoCardGenerator,
    private val commonConnectionsSectionGenerator: CommonConnectionsSectionGenerator,
    private val connectionRequestSectionGenerator: ConnectionRequestSectionGenerator,
) {
    /**
     * Maps each pending request to one card in the same order; an empty list adds nothing.
     */
    private fun convertPendingRequests(pendingConnectionRequests: List<PendingRequest>): List<ConnectionRequestCard> =
        pendingConnectionRequests.map { connectionRequestSectionGenerator.generate(it) }

    /**
     * Card order in the result follows the add calls below. For example, two pending requests put
     * two request cards between the general card and the details card.
     */
    fun generateSections(connection: ConnectionUserData): List<PersonCard> =
        connection.user.let { user ->
            user.publicPersonData.let { userData ->
                connection.connectionData.let { connectionData ->
                    buildList<PersonCard?> {
                        // connectContextExists is fixed to false here, unlike the public-user
                        // path, which passes the caller's value.
                        add(
                            generalSectionGenerator
                                .generateGeneralSection(
                                    publicPersonData = userData,
                                    connectContextExists = false,
                                )
                        )
                        addAll(convertPendingRequests(user.pendingRequestList))
                        // No contact details are passed as the second argument, unlike
                        // ContactSectionsGenerator, which passes them.
                        add(detailsCardGenerator.generateDetailsCard(connection.personDetails, null))
                        add(infoCardGenerator.generateInfoSection(connectionData.info))
                        add(commonConnectionsSectionGenerator.generateSection(user.commonConnectionsValue))
                    }
                        .filterNotNull()
                }
            }
        }
}
