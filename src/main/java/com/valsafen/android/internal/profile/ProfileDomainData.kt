/*
 * Holds one profile as a flat immutable record: first and last names are required, most contact
 * and organisation fields may be null, social networks are a list, and guest visibility is a plain
 * flag.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.valsafen.android.internal.location.Address

data class ProfileDomainData(
    val id: String,
    val userId: String?,
    val firstName: String,
    val lastName: String,
    val photoUrl: String?,
    val jobTitle: String?,
    val organization: String?,
    val email: String?,
    val biography: String?,
    val websiteUrl: String?,
    val mobilePhone: String?,
    val landlinePhone: String?,
    val type: String?,
    val connectionInfo: ConnectionInfo?,
    val address: Address?,
    val socialNetworks: List<SocialNetwork>,
    val userInfo: UserInfo?,
    val visibleToTheGuest: Boolean
)
