/*
 * Extension properties that expose the profile converters' models under the names the section
 * generators read. Most of them forward a field. personDetails of a connection user and profile of
 * a PublicPersonData build new values.
 */
package com.valsafen.android.internal.personsections

import com.valsafen.android.internal.profile.ConnectionUserData
import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.PersonHeader
import com.valsafen.android.internal.profile.PublicPersonData
import com.valsafen.android.internal.profile.PublicUserData
import com.valsafen.android.internal.profile.UserDetails
import com.valsafen.android.internal.profile.UserInfo
import com.valsafen.android.internal.requests.PendingRequest

// The profile converters' models under the names the section generators read them by.
val PublicUserData.pendingRequestList: List<PendingRequest> get() = pendingRequests
/**
 * A null social network list becomes an empty list.
 */
val PublicUserData.socialNetworkList get() = socialNetworks.orEmpty()
val PublicUserData.commonConnectionsValue get() = commonConnections
val ConnectionUserData.user get() = publicUserData
val ConnectionUserData.connectionData get() = connection
/**
 * Copies the person details with the public user's social networks filled in, because
 * PersonInterface leaves them null by default. This is how a connected user's networks reach the
 * details card.
 */
val ConnectionUserData.personDetails get() = personInterface.copy(socialNetworks = publicUserData.socialNetworks)
val ContactProfile.publicPersonData get() = contactDetails
val ContactProfile.personDetails get() = detailsData

/**
 * Builds a header from public data. The name is the non-null parts joined by a space: "Ana" and
 * null give "Ana", and two nulls give "". The tags are always null. A missing userInfo becomes
 * UserDetails(false, null), which means offline.
 */
val PublicPersonData.profile: PersonHeader
    get() = PersonHeader(
        listOfNotNull(firstName, lastName).joinToString(" "), organization, null, jobTitle, bio,
        UserInfo(emptyList(), userInfo ?: UserDetails(false, null)),
    )
