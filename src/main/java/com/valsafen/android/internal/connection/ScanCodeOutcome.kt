/*
 * Closed set of scan results: Failure with error data, Unknown when the response matched no known
 * branch, or one of four Found variants wrapping the resolved profile. Being sealed, exhaustive
 * whens over it must handle any variant added later.
 */
package com.valsafen.android.internal.connection

import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.ExhibitorAdvertisementWithRedirectUrl
import com.valsafen.android.internal.profile.PublicUserData

sealed class ScanCodeOutcome {

    data class Failure(
        val codeFailure: ScanCodeFailureData,
    ) : ScanCodeOutcome()

    data object Unknown : ScanCodeOutcome()

    sealed class Found : ScanCodeOutcome() {

        /**
         * The fully qualified type is needed because this nested class shares the name
         * EventPerson.
         */
        data class EventPerson(
            val personInfo: com.valsafen.android.internal.people.EventPerson,
        ) : Found()

        data class SelfUser(
            val selfUser: ExhibitorAdvertisementWithRedirectUrl,
        ) : Found()

        data class PublicUser2(
            val publicUser: PublicUserData,
        ) : Found()

        data class ConnectionContact2(
            val connectionContact: ContactProfile,
        ) : Found()
    }
}
