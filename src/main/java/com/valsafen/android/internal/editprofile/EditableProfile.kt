package com.valsafen.android.internal.editprofile

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_AddressInput
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkInput
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfield.CustomFieldGroup
import java.io.Serializable

/**
 * The signed-in user's profile as the edit screens change it. [profilePicture] is a newly picked local picture to
 * upload (null: the picture stays as it is).
 */
data class EditableProfile(
    val firstName: String?,
    val lastName: String?,
    val jobDescription: String? = null,
    val companyName: String? = null,
    val companyVisibility: Boolean? = null,
    val about: String? = null,
    val countryCode: String? = null,
    val address: Address? = null,
    val mobilePhone: String? = null,
    val landlinePhone: String? = null,
    val socialNetworks: List<SocialNetwork>? = null,
    val email: String? = null,
    val profilePicture: String? = null,
    val customFields: CustomFields? = null,
) : Serializable

data class Address(val street: String?, val city: String?, val zipCode: String?, val country: String?) : Serializable {
    /** The address, or null when it has no street or city to send. */
    fun takeIfValid(): Address? = takeIf { !street.isNullOrBlank() && !city.isNullOrBlank() }

    fun toInput() = Core_AddressInput(
        street = Optional.Present(street), city = Optional.Present(city),
        zipCode = Optional.Present(zipCode), country = Optional.Present(country),
    )
}

data class SocialNetwork(val type: Core_SocialNetworkEnum, val profile: String?) : Serializable {
    fun toInput() = Core_SocialNetworkInput(type = type, profile = Optional.Present(profile))
}

/** Where custom fields are saved (the user's event person) and the fields by group. */
data class CustomFieldScope(val id: String, val eventId: String?) : Serializable

data class CustomFields(
    val scope: CustomFieldScope,
    val customFieldsByGroup: Map<CustomFieldGroup, List<CustomField>>,
) : Serializable
