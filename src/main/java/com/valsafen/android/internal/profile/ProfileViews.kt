package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.valsafen.android.internal.editprofile.Address

/** The profile converters' models under the names the section generators read them by. */
typealias PublicSimpleUser = BasicUserData
typealias UserDetails = com.valsafen.android.internal.people.UserInfo

/** The header texts of a person: name, company, job, bio and presence. */
data class PersonHeader(
    val title: String?,
    val subtitle: String?,
    val tags: String?,
    val headline: String?,
    val bio: String?,
    val userInfo: UserInfo,
)

/** The signed-in user's own profile: their public data (f), and the mail, phones and address only they see. */
data class s0(
    val user: PublicUserData,
    val email: String? = null,
    val mobilePhone: String? = null,
    val landlinePhone: String? = null,
    val address: Address? = null,
) {
    constructor(user: PublicUserData, self: SelfUser) : this(
        user, self.email,
        self.phones?.find { it.phoneType == Core_PhoneNumberEnum.MOBILE }?.number,
        self.phones?.find { it.phoneType == Core_PhoneNumberEnum.LANDLINE }?.number,
        self.addresses?.firstOrNull()?.let { Address(it.street, it.city, it.zipCode, it.country) },
    )

    fun f(): PublicUserData = user
}

/** A user as the signed-in user sees them: connected (a), public (b) or the user themself (c). */
sealed class x0 {
    data class a(val user: ConnectionUserData) : x0() {
        fun d(): ConnectionUserData = user
    }

    data class b(val user: PublicUserData) : x0() {
        fun d(): PublicUserData = user
    }

    data class c(val user: s0) : x0() {
        fun d(): s0 = user
    }
}
