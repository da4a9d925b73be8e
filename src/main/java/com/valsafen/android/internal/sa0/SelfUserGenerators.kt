package com.valsafen.android.internal.sa0

import com.dravono.apps.feature.people.person.AboutMeItem
import com.dravono.apps.feature.people.person.PersonCard
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfield.CustomFieldGroup
import com.valsafen.android.internal.customfield.CustomFieldItem
import com.valsafen.android.internal.customfield.MediaItem
import com.valsafen.android.internal.editprofile.CustomFieldScope
import com.valsafen.android.internal.editprofile.CustomFields
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.editprofile.SocialNetwork
import com.valsafen.android.internal.location.Address
import com.valsafen.android.internal.personcards.DetailsCardGenerator
import com.valsafen.android.internal.personsections.GeneralSectionGenerator
import com.valsafen.android.internal.profile.SelfCustomFields
import com.valsafen.android.internal.profile.s0
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList

/**
 * The cards of the signed-in user's own profile: the header (editable, no connect actions), the phone, address and social
 * networks they saved (else empty), and the about-me card (to edit) with the bio and the custom fields of the event when the user is a person of it.
 */
class e @Inject constructor(
    private val generalSectionGenerator: GeneralSectionGenerator,
    private val detailsCardGenerator: DetailsCardGenerator,
) {
    fun b(selfUser: s0, customFields: SelfCustomFields?): List<PersonCard> = listOfNotNull(
        generalSectionGenerator.generateGeneralSection(selfUser.f().publicPersonData, connectContextExists = false).copy(isEditable = true),
        detailsCardGenerator.createDetailsCard(
            selfUser.f().socialNetworks, selfUser.mobilePhone ?: selfUser.landlinePhone, null, null, null,
            selfUser.address?.let { Address(it.street, it.city, it.zipCode, it.country) }, false,
        ).copy(isEditable = true),
        AboutMeItem(selfUser.f().publicPersonData.bio, customFields?.eventPerson?.fields?.map { it.toItem() }?.toImmutableList(), true),
    )

    private fun CustomField.toItem(): CustomFieldItem = when (this) {
        is CustomField.Text -> CustomFieldItem.PlainTextItem(title, content.orEmpty())
        is CustomField.Tags -> CustomFieldItem.RichTextItem(title, values)
        is MediaItem -> CustomFieldItem.ImageItem(title, field)
    }
}

/** The signed-in user's profile as the edit screens take it, with the event's custom fields saved on their event person. */
class c @Inject constructor() {
    fun a(selfUser: s0, customFields: SelfCustomFields?): EditableProfile = with(selfUser.f().publicPersonData) {
        EditableProfile(
            firstName = firstName,
            lastName = lastName,
            jobDescription = jobTitle,
            companyName = organization,
            about = bio,
            email = selfUser.email,
            mobilePhone = selfUser.mobilePhone,
            landlinePhone = selfUser.landlinePhone,
            address = selfUser.address,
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
