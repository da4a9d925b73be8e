/*
 * Turns the API's ScanCodeResult, whose possible branches arrive as separate nullable fields, into
 * a single ScanCodeOutcome. Each branch's nested data goes to its own injected converter, and the
 * converted value is wrapped in the matching Found variant or in Failure.
 */
package com.valsafen.android.internal.connection

import com.dravono.apps.android.coreapi.fragment.ScanCodeResult
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.profile.ContactConnectionMapper
import com.valsafen.android.internal.profile.ExhibitorSubsidiaryDataConverter
import com.valsafen.android.internal.profile.PublicUserConverter
import javax.inject.Inject

internal class ScanCodeResultConverter @Inject constructor(
    private val peopleConverter: EventPeopleConverter,
    private val selfUserConverter: ExhibitorSubsidiaryDataConverter,
    private val publicUserConverter: PublicUserConverter,
    private val connectionContactConverter: ContactConnectionMapper,
    private val scanCodeFailureConverter: ScanCodeFailureConverter,
) {

    fun convert(result: ScanCodeResult): ScanCodeOutcome {
        // Copying each branch into a local lets the when below smart-cast it to non-null.
        val onCore_ScanCodeEventPerson = result.onCore_ScanCodeEventPerson
        val onCore_ScanCodeFailure = result.onCore_ScanCodeFailure
        val onCore_ScanCodeMe = result.onCore_ScanCodeMe
        val onCore_ScanCodeUser = result.onCore_ScanCodeUser
        val onCore_ScanCodeConnectionContact = result.onCore_ScanCodeConnectionContact
        // Checks run in this order and the first non-null branch wins: event person, failure, self
        // user, public user, then connection contact. For example, a result with both
        // onCore_ScanCodeFailure and onCore_ScanCodeMe set yields Failure, never SelfUser.
        // Reordering these arms changes which outcome such a result produces. When no branch is
        // set, the result is Unknown and no exception is thrown.
        return when {
            onCore_ScanCodeEventPerson != null -> {
                ScanCodeOutcome.Found.EventPerson(
                    personInfo = peopleConverter.convert(onCore_ScanCodeEventPerson.person.basicEventPersonInfo),
                )
            }
            onCore_ScanCodeFailure != null -> {
                ScanCodeOutcome.Failure(
                    codeFailure = scanCodeFailureConverter.toScanCodeFailureData(onCore_ScanCodeFailure),
                )
            }
            onCore_ScanCodeMe != null -> {
                ScanCodeOutcome.Found.SelfUser(
                    selfUser = selfUserConverter.convert(onCore_ScanCodeMe.me.selfUser),
                )
            }
            onCore_ScanCodeUser != null -> {
                ScanCodeOutcome.Found.PublicUser2(
                    publicUser = publicUserConverter.convert(onCore_ScanCodeUser.user.publicUser),
                )
            }
            onCore_ScanCodeConnectionContact != null -> {
                ScanCodeOutcome.Found.ConnectionContact2(
                    connectionContact = connectionContactConverter.toDomain(onCore_ScanCodeConnectionContact.connectionContact.connectionContact),
                )
            }
            else -> ScanCodeOutcome.Unknown
        }
    }
}
