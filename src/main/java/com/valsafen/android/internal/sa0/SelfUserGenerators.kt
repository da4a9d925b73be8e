package com.valsafen.android.internal.sa0

import com.dravono.apps.feature.people.person.PersonCard
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfield.CustomFieldGroup
import com.valsafen.android.internal.editprofile.CustomFieldScope
import com.valsafen.android.internal.editprofile.CustomFields
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.editprofile.SocialNetwork
import com.valsafen.android.internal.f20.p0
import com.valsafen.android.internal.personcards.DetailsCardGenerator
import com.valsafen.android.internal.personsections.GeneralSectionGenerator
import com.valsafen.android.internal.profile.s0
import javax.inject.Inject

/** The self user's custom fields at an event, as a card titled with the event. */
data class CustomFieldsCard(val title: String, val fields: List<CustomField>) : PersonCard

/**
 * The cards of the signed-in user's own profile: the header (editable, no connect actions), the social networks when there
 * are any, and the custom fields of the event when the user is a person of it.
 */
class e @Inject constructor(
    private val generalSectionGenerator: GeneralSectionGenerator,
    private val detailsCardGenerator: DetailsCardGenerator,
) {
    fun b(selfUser: s0, customFields: p0?): List<PersonCard> = listOfNotNull(
        generalSectionGenerator.generateGeneralSection(selfUser.f().publicPersonData, connectContextExists = false).copy(isEditable = true),
        detailsCardGenerator.createDetailsCard(selfUser.f().socialNetworks, null, null, null, null, null, false)
            .copy(isEditable = true).takeIf { !it.isEmpty },
        customFields?.eventPerson?.let { CustomFieldsCard(customFields.eventTitle, it.fields) },
    )
}

/** The signed-in user's profile as the edit screens take it, with the event's custom fields saved on their event person. */
class c @Inject constructor() {
    fun a(selfUser: s0, customFields: p0?): EditableProfile = with(selfUser.f().publicPersonData) {
        EditableProfile(
            firstName = firstName,
            lastName = lastName,
            jobDescription = jobTitle,
            companyName = organization,
            about = bio,
            socialNetworks = selfUser.f().socialNetworks?.map { SocialNetwork(it.type, it.profile) },
            customFields = customFields?.eventPerson?.let { person ->
                CustomFields(
                    CustomFieldScope(person.personId, customFields.eventId),
                    mapOf(CustomFieldGroup(customFields.eventId, customFields.eventTitle) to person.fields),
                )
            },
        )
    }
}
