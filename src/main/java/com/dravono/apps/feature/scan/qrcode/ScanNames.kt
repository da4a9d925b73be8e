/*
 * Read-only extension properties give the scan outcomes, the failure data and the profile types
 * the names that ScanResultMapper reads. Each property returns one property of its receiver
 * unchanged, with no conversion or check.
 */
package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.connection.ScanCodeFailureData
import com.valsafen.android.internal.connection.ScanCodeOutcome
import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.PublicPersonData
import com.valsafen.android.internal.profile.PublicUserData

// The names ScanResultMapper reads the scan outcomes and the found profiles by.
internal val ScanCodeOutcome.Found.EventPerson.personInfoValue get() = personInfo
internal val ScanCodeOutcome.Found.SelfUser.selfUserValue get() = selfUser
internal val ScanCodeOutcome.Found.PublicUser2.publicUserValue get() = publicUser
internal val ScanCodeOutcome.Found.ConnectionContact2.connectionContactValue get() = connectionContact
internal val ScanCodeFailureData.errorCodeValue get() = errorCode
internal val ScanCodeFailureData.redirectUrlValue get() = errorRedirectUrl
/**
 * The profile's id, read as a user id.
 */
internal val PublicUserData.userId get() = id
internal val PublicUserData.publicPersonDataValue get() = publicPersonData
/**
 * The profile's id, read as a connection id.
 */
internal val ContactProfile.connectionId get() = id
internal val ContactProfile.contactPersonData get() = contactDetails
/**
 * Returns the receiver itself, so simplePersonData is the same object as the PublicPersonData.
 */
internal val PublicPersonData.simplePersonData get() = this
