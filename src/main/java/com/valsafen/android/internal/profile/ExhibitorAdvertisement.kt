package com.valsafen.android.internal.profile

import com.valsafen.android.internal.people.UserInfo

/** A user's or a recorded contact's basic data, as the contact converters read it; [statusInfo] is the user's presence. */
data class ExhibitorAdvertisement(
    val firstName: String?,
    val lastName: String?,
    val businessTitle: String?,
    val companyName: String?,
    val imageUrl: String?,
    val statusInfo: UserInfo,
)
