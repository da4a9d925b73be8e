/*
 * Builds the profile cards for a user seen through public data. The general header comes first,
 * then one card per pending connection request, a details card limited to social networks, and the
 * common connections card. As in the other section generators, nulls are collected and filtered
 * out, so empty sections drop away and the order is kept.
 */
package com.valsafen.android.internal.personsections

import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.feature.people.person.PersonCard
import com.valsafen.android.internal.connectionrequest.ConnectionRequestSectionGenerator
import com.valsafen.android.internal.personcards.DetailsCardGenerator
import com.valsafen.android.internal.profile.PublicUserData
import com.valsafen.android.internal.requests.PendingRequest
import javax.inject.Inject

class PublicUserSectionsGenerator @Inject constructor(
    private val generalSectionGenerator: GeneralSectionGenerator,
    private val commonConnectionsSectionGenerator: CommonConnectionsSectionGenerator,
    private val connectionRequestSectionGenerator: ConnectionRequestSectionGenerator,
    private val detailsCardGenerator: DetailsCardGenerator,
) {

    // The section is dropped when the generated card has no content
    private fun buildSocialNetworksSection(socialNetworks: List<SocialNetwork>) =
        detailsCardGenerator
            .createDetailsCard(
                socialNetworks = socialNetworks,
                phoneNumber = null,
                company = null,
                job = null,
                website = null,
                address = null,
                isConnectionEmailVisible = false,
            ).let { section ->
                takeIf { !section.isEmpty }
                    ?.let { section }
            }

    /**
     * Produces one card per request, in list order; an empty list adds no cards.
     */
    private fun createConnectionRequestSections(pendingConnectionRequests: List<PendingRequest>) =
        pendingConnectionRequests.map { connectionRequestSectionGenerator.generate(it) }

    /**
     * connectContextExists is passed through to the general card, where it affects whether actions
     * are shown.
     */
    fun generateSections(user: PublicUserData, connectContextExists: Boolean) =
        user.let { userData ->
            buildList<PersonCard?> {
                add(
                    generalSectionGenerator.generateGeneralSection(
                        publicPersonData = userData.publicPersonData,
                        connectContextExists = connectContextExists,
                    )
                )
                addAll(createConnectionRequestSections(userData.pendingRequestList))
                // Every other details field is passed as null or false, so the card shows only
                // social networks and is left out whenever it reports itself empty.
                add(buildSocialNetworksSection(userData.socialNetworkList))
                add(commonConnectionsSectionGenerator.generateSection(userData.commonConnectionsValue))
            }
                .filterNotNull()
        }
}
