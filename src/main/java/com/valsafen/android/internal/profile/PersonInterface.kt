/*
 * Holds a person's contact details, and the converter that builds them from the core API's
 * PersonInterfaceFragment. The converter copies the fields and passes the nested address through
 * AddressConverter.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.PersonInterfaceFragment
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.valsafen.android.internal.common.AddressConverter
import com.valsafen.android.internal.location.Address
import javax.inject.Inject

/** A person's contact details (and, for a connected user, their social networks). */
data class PersonInterface(
    val email: String?,
    val mobilePhone: String?,
    val landlinePhone: String?,
    val websiteUrl: String?,
    val address: Address?,
    val socialNetworks: List<SocialNetwork>? = null,
)

class PersonDetailsDataConverter @Inject constructor(private val addressConverter: AddressConverter) {
    /**
     * socialNetworks keeps its default null. A null address fragment gives a null address without
     * calling the converter.
     */
    fun convert(person: PersonInterfaceFragment): PersonInterface = PersonInterface(
        email = person.email,
        mobilePhone = person.mobilePhone,
        landlinePhone = person.landlinePhone,
        websiteUrl = person.websiteUrl,
        address = person.address?.address?.let { addressConverter.convert(it) },
    )
}
