/*
 * Turns the results of a code scan into the models the scan screen uses. A found result becomes
 * either a ProfileTarget to open or a ContactInfo to show, and a failure becomes a ScanResult3.
 * The three public methods do not depend on each other and can be called in any order. They share
 * no state beyond the two injected converters: eventPersonConverter handles event people, and
 * simplePersonDataConverter handles every other kind of person.
 */
package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.connection.ScanCodeError
import com.valsafen.android.internal.connection.ScanCodeFailureData
import com.valsafen.android.internal.connection.ScanCodeOutcome
import com.valsafen.android.internal.contact.ConnectionStatus
import com.valsafen.android.internal.contact.ContactInfo
import com.valsafen.android.internal.contact.ContactRecord
import com.valsafen.android.internal.converter.EventPersonConverter
import com.valsafen.android.internal.converter.SimplePersonDataConverter
import com.valsafen.android.internal.people.EventPerson
import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.PublicUserData
import javax.inject.Inject

class ScanResultMapper @Inject constructor(
    private val eventPersonConverter: EventPersonConverter,
    private val simplePersonDataConverter: SimplePersonDataConverter,
) {

    fun mapScanResult(
        result: ScanCodeOutcome.Found,
        eventId: String,
    ): ProfileTarget {
        // The when covers all four Found subtypes. SelfUser passes null instead of eventId, so the
        // user's own profile is never tied to the event being scanned in.
        return when (result) {
            is ScanCodeOutcome.Found.EventPerson -> mapBasicPersonInfo(result.personInfoValue, eventId)
            is ScanCodeOutcome.Found.PublicUser2 -> mapPublicUser(result.publicUserValue, eventId)
            is ScanCodeOutcome.Found.ConnectionContact2 -> mapConnectionContact(result.connectionContactValue, eventId)
            is ScanCodeOutcome.Found.SelfUser -> mapPublicUser(result.selfUserValue.publicUser, null)
        }
    }

    fun mapScanResultPerson(
        result: ScanCodeOutcome.Found,
    ): ContactInfo {
        // Every branch except EventPerson reaches into simplePersonData and runs it through the
        // same converter. An EventPerson goes through eventPersonConverter instead.
        return when (result) {
            is ScanCodeOutcome.Found.EventPerson -> eventPersonConverter.toContactInfo(result.personInfoValue)
            is ScanCodeOutcome.Found.PublicUser2 ->
                simplePersonDataConverter.toContactInfo(result.publicUserValue.publicPersonDataValue.simplePersonData)

            is ScanCodeOutcome.Found.ConnectionContact2 ->
                simplePersonDataConverter.toContactInfo(result.connectionContactValue.contactPersonData.simplePersonData)

            is ScanCodeOutcome.Found.SelfUser ->
                simplePersonDataConverter.toContactInfo(
                    result.selfUserValue.publicUser.publicPersonDataValue.simplePersonData,
                )
        }
    }

    fun mapScanCodeFailure(scanCodeFailure: ScanCodeFailureData, content: String): ScanResult3 {
        // The scanned content is passed through unchanged in every case. Only the not-available
        // branch keeps the server's redirect URL; for CODE_NOT_FOUND it is set to null.
        return when (scanCodeFailure.errorCodeValue) {
            ScanCodeError.CODE_NOT_FOUND -> ScanResult3.UnknownCode(
                redirectUrl = null,
                content = content,
            )

            // A failure with no error code is handled the same as a known refusal, so it still
            // reports ScanNotAvailable along with any redirect URL.
            ScanCodeError.FEATURE_NOT_ALLOWED,
            ScanCodeError.USER_NOT_IN_EVENT,
            null -> ScanResult3.ScanNotAvailable(
                redirectUrl = scanCodeFailure.redirectUrlValue,
                content = content,
            )
        }
    }

    private fun mapBasicPersonInfo(
        basicPersonInfo: EventPerson,
        eventId: String,
    ): ProfileTarget {
        val userId = basicPersonInfo.userId
        // When the event person has a userId, they open as a full user scoped to eventId. Without
        // one, they can only be shown as an event-specific profile.
        return if (userId != null) {
            ProfileTarget.User(
                person = ContactRecord.Person(
                    userId,
                    null,
                    eventPersonConverter.toContactInfo(basicPersonInfo),
                    null,
                    eventId,
                ),
            )
        } else {
            ProfileTarget.EventPerson(
                person = eventPersonConverter.toEventPersonProfile(basicPersonInfo, eventId),
            )
        }
    }

    /**
     * qualifiersEventId is null only on the SelfUser path. Every other caller passes the scan's
     * eventId.
     */
    private fun mapPublicUser(
        publicUser: PublicUserData,
        qualifiersEventId: String?,
    ): ProfileTarget.User {
        return ProfileTarget.User(
            person = ContactRecord.Person(
                publicUser.userId,
                null,
                simplePersonDataConverter.toContactInfo(
                    publicUser.publicPersonDataValue.simplePersonData,
                ),
                null,
                qualifiersEventId,
            ),
        )
    }

    private fun mapConnectionContact(
        connectionContact: ContactProfile,
        eventId: String,
    ): ProfileTarget.ConnectionContact2 {
        // A scanned connection is always recorded with ConnectionStatus.RECORD, whatever its state
        // was before.
        return ProfileTarget.ConnectionContact2(
            contact = ContactRecord.Connection(
                connectionId = connectionContact.connectionId,
                metadata = simplePersonDataConverter.toContactInfo(connectionContact.contactPersonData.simplePersonData),
                connectionStatus = ConnectionStatus.RECORD,
                eventId = eventId,
            ),
        )
    }
}
