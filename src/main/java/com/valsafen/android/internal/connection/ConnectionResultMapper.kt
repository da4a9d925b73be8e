/*
 * Turns the outcome of a scan-code lookup into a ConnectionResult for the given event.
 * toConnectionResult branches on the outcome variant and sends each found variant to a private
 * builder. Each builder fills a Connection with a fixed status and type, and passes the event id
 * through unchanged. Failures go through the injected error mapper, and an unknown outcome yields
 * an error with no code.
 */
package com.valsafen.android.internal.connection

import com.valsafen.android.internal.model.Connection
import com.valsafen.android.internal.model.ConnectionType
import com.valsafen.android.internal.model.ScanCodeErrorMapper
import com.valsafen.android.internal.status.ConnectionStatus
import com.valsafen.android.internal.people.EventPerson
import com.valsafen.android.internal.profile.ExhibitorAdvertisement
import javax.inject.Inject

/**
 * The injected mapper turns the raw error code of a failed scan into the ConnectionErrorCode
 * carried by ConnectionResult.Error.
 */
internal class ConnectionResultMapper @Inject constructor(
    private val scanCodeErrorConverter: ScanCodeErrorMapper
) {

    /**
     * The when is used as an expression with no else branch, so the compiler requires every
     * ScanCodeOutcome variant to be handled; a new variant will not compile until a branch is
     * added here. eventId is neither checked nor changed, and may be null.
     */
    fun toConnectionResult(
        result: ScanCodeOutcome,
        eventId: String?
    ): ConnectionResult {
        return when (result) {
            is ScanCodeOutcome.Found.SelfUser -> {
                val selfUser = result.selfUser
                createSelfConnection(
                    userId = selfUser.user.id,
                    basicUserInfo = selfUser.user.fragments.basicUserInfo,
                    eventId = eventId
                )
            }

            is ScanCodeOutcome.Found.PublicUser2 -> {
                val publicUser = result.publicUser
                createConnectedUserConnection(
                    userId = publicUser.id,
                    basicUserInfo = publicUser.fragments.basicUserInfo,
                    eventId = eventId
                )
            }

            is ScanCodeOutcome.Found.EventPerson -> createEventPersonConnection(
                eventPersonInfo = result.personInfo,
                eventId = eventId
            )

            is ScanCodeOutcome.Found.ConnectionContact2 -> {
                val content = result.connectionContact
                createContactConnection(
                    contactId = content.id,
                    personInfo = content.fragments.basicUserInfo,
                    eventId = eventId
                )
            }

            is ScanCodeOutcome.Failure -> ConnectionResult.Error(
                scanCodeErrorConverter.convert(
                    result.codeFailure.errorCode
                )
            )

            // Unknown is matched by equality rather than by type, and it produces an Error whose
            // errorCode is null, so callers must handle a missing code.
            ScanCodeOutcome.Unknown -> ConnectionResult.Error(null)
        }
    }

    /**
     * Builds a USER connection with status SELF. Null first or last names become empty strings,
     * while organization, job title and avatar stay nullable exactly as given.
     */
    private fun createSelfConnection(
        userId: String?,
        basicUserInfo: ExhibitorAdvertisement,
        eventId: String?
    ): ConnectionResult.Successful {
        return ConnectionResult.Successful(
            connection = Connection(
                id = userId,
                eventId = eventId,
                firstName = basicUserInfo.firstName.orEmpty(),
                lastName = basicUserInfo.lastName.orEmpty(),
                organization = basicUserInfo.organization,
                jobTitle = basicUserInfo.jobTitle,
                avatar = basicUserInfo.avatar,
                status = ConnectionStatus.SELF,
                type = ConnectionType.USER
            )
        )
    }

    /**
     * Uses the same field mapping as createSelfConnection; only the status differs, CONNECTED
     * instead of SELF.
     */
    private fun createConnectedUserConnection(
        userId: String?,
        basicUserInfo: ExhibitorAdvertisement,
        eventId: String?
    ): ConnectionResult.Successful {
        return ConnectionResult.Successful(
            connection = Connection(
                id = userId,
                eventId = eventId,
                firstName = basicUserInfo.firstName.orEmpty(),
                lastName = basicUserInfo.lastName.orEmpty(),
                organization = basicUserInfo.organization,
                jobTitle = basicUserInfo.jobTitle,
                avatar = basicUserInfo.avatar,
                status = ConnectionStatus.CONNECTED,
                type = ConnectionType.USER
            )
        )
    }

    /**
     * Unlike the other builders, this one passes names through without orEmpty, so they stay
     * exactly as EventPerson holds them.
     */
    private fun createEventPersonConnection(
        eventPersonInfo: EventPerson,
        eventId: String?
    ): ConnectionResult.Successful {
        // Prefers the linked user id. With userId "u1" the pair is ("u1", USER); with userId null
        // it falls back to the person's own id and the EVENT_PERSON type. The fallback id may
        // itself be null, since the pair is typed String?.
        val (id: String?, type: ConnectionType) = eventPersonInfo.userId?.let { userId ->
            userId to ConnectionType.USER
        } ?: (eventPersonInfo.id to ConnectionType.EVENT_PERSON)

        return ConnectionResult.Successful(
            connection = Connection(
                id = id,
                eventId = eventId,
                firstName = eventPersonInfo.firstName,
                lastName = eventPersonInfo.lastName,
                organization = eventPersonInfo.organization,
                jobTitle = eventPersonInfo.jobTitle,
                avatar = eventPersonInfo.avatar,
                status = ConnectionStatus.CONNECTED,
                type = type
            )
        )
    }

    /**
     * Contacts get status RECORD and type CONTACT, keyed by the contact id rather than a user id.
     * Null names become empty strings, as in the user builders.
     */
    private fun createContactConnection(
        contactId: String?,
        personInfo: ExhibitorAdvertisement,
        eventId: String?
    ): ConnectionResult.Successful {
        return ConnectionResult.Successful(
            connection = Connection(
                id = contactId,
                eventId = eventId,
                firstName = personInfo.firstName.orEmpty(),
                lastName = personInfo.lastName.orEmpty(),
                organization = personInfo.organization,
                jobTitle = personInfo.jobTitle,
                avatar = personInfo.avatar,
                status = ConnectionStatus.RECORD,
                type = ConnectionType.CONTACT
            )
        )
    }
}
