package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.profile.ConnectionData
import com.valsafen.android.internal.profile.ConnectionInfo
import com.valsafen.android.internal.profile.PublicUserData
import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.ConnectionUserData

// The profile models' members under the names the person profile facade reads them by.
internal fun ContactProfile.i(): String = id
internal fun ContactProfile.h(): ConnectionData = connectionData
internal fun ConnectionUserData.h(): PublicUserData = publicUserData
internal fun ConnectionUserData.f(): ConnectionData = connection
internal fun PublicUserData.i(): String = id

/** What the profile shares of a user: the link to their profile that the server sends. */
internal fun PublicUserData.shareLink(): com.valsafen.android.internal.a60.f? = profileUrl?.let { com.valsafen.android.internal.a60.f(it) }
internal fun ConnectionData.f(): ConnectionInfo = info
internal fun ConnectionData.e(): Boolean = hasEventsForQualification
internal fun ConnectionInfo.m(): Double? = rating
internal fun ConnectionInfo.j(): Boolean = isScanned
