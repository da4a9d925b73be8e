/*
 * Builds the profile's details card from a person's contact data. generateDetailsCard maps a
 * PersonInterface onto createDetailsCard's arguments, preferring the mobile phone over the
 * landline, and takes company and job from the optional PublicPersonData. createDetailsCard turns
 * each value that is present into a typed ContactItem in a fixed order. generateDetailsCard
 * returns null when the built card reports isEmpty.
 */
package com.valsafen.android.internal.personcards

import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.feature.people.person.ContactItem
import com.dravono.apps.feature.people.person.ContactItemType
import com.dravono.apps.feature.people.person.DetailSectionItem
import com.valsafen.android.internal.location.Address
import com.valsafen.android.internal.profile.PersonInterface
import com.valsafen.android.internal.profile.PublicPersonData
import javax.inject.Inject

/** The details card: the person's contact details (the fields that have a value) and social networks. */
class DetailsCardGenerator @Inject constructor() {

    /**
     * The email defaults to null, and it is shown only when isConnectionEmailVisible is true.
     * generateDetailsCard always passes true.
     */
    fun createDetailsCard(
        socialNetworks: List<SocialNetwork>?,
        phoneNumber: String?,
        company: String?,
        job: String?,
        website: String?,
        address: Address?,
        isConnectionEmailVisible: Boolean,
        email: String? = null,
    ): DetailSectionItem {
        // listOfNotNull drops only nulls, so an empty string still becomes an item. The address
        // parts are joined with ", ": street "Main St 1", a null zip, city "Berlin" and country
        // "DE" give "Main St 1, Berlin, DE". An address whose parts are all null still adds an
        // ADDRESS item with an empty text.
        val items = listOfNotNull(
            email?.takeIf { isConnectionEmailVisible }?.let { ContactItem(ContactItemType.EMAIL, it) },
            phoneNumber?.let { ContactItem(ContactItemType.PHONE, it) },
            company?.let { ContactItem(ContactItemType.COMPANY, it) },
            job?.let { ContactItem(ContactItemType.JOB, it) },
            website?.let { ContactItem(ContactItemType.WEBSITE, it) },
            address?.let { a -> ContactItem(ContactItemType.ADDRESS, listOfNotNull(a.street, a.zipCode, a.city, a.country).joinToString(", ")) },
        )
        // The social networks are passed through unchanged and may be null.
        return DetailSectionItem(items, socialNetworks, null, false)
    }

    /**
     * A contact's card also names the company and job it was recorded with, a connected user's their social networks;
     * null when nothing is known.
     */
    fun generateDetailsCard(personDetails: PersonInterface, contactDetails: PublicPersonData?): DetailSectionItem? =
        createDetailsCard(
            socialNetworks = personDetails.socialNetworks,
            phoneNumber = personDetails.mobilePhone ?: personDetails.landlinePhone,
            company = contactDetails?.organization,
            job = contactDetails?.jobTitle,
            website = personDetails.websiteUrl,
            address = personDetails.address,
            isConnectionEmailVisible = true,
            email = personDetails.email,
        ).takeUnless { it.isEmpty }
}
