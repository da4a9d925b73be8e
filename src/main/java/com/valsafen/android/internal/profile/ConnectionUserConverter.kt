/*
 * Assembles a ConnectionUserData from a ConnectionUser fragment by handing its public user,
 * connection and person parts to three injected converters and combining their results.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import javax.inject.Inject

class ConnectionUserConverter @Inject constructor(
    private val publicUserConverter: PublicUserConverter,
    private val personDetailsDataConverter: PersonDetailsDataConverter,
    private val contactConnectionInfoConverter: ContactConnectionInfoConverter
) {

    fun convert(connectionUser: ConnectionUser): ConnectionUserData {
        // True only when eventsForQualification has at least one non-null node; a null node list
        // counts as empty, so the result is false.
        val hasInstants = (connectionUser.connection.eventsForQualification.nodes ?: emptyList()).filterNotNull().isNotEmpty()

        return ConnectionUserData(
            publicUserConverter.convert(connectionUser.publicUser),
            ConnectionData(
                contactConnectionInfoConverter.convert(connectionUser.connection),
                hasInstants
            ),
            personDetailsDataConverter.convert(connectionUser.personInterfaceFragment)
        )
    }
}
