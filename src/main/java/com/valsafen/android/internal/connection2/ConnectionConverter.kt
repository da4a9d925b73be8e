/*
 * Maps a connection query result into the sealed Connection2 model. It checks which of the two
 * typed fragments is present and hands that fragment to the matching converter.
 */
package com.valsafen.android.internal.connection2

import com.dravono.apps.android.coreapi.ConnectionQuery
import com.valsafen.android.internal.profile.ContactConnectionMapper
import com.valsafen.android.internal.profile.ConnectionUserConverter
import javax.inject.Inject

internal class ConnectionConverter @Inject constructor(
    private val connectionUserConverter: ConnectionUserConverter,
    private val connectionContactConverter: ContactConnectionMapper,
) {
    fun convert(connectionQuery: ConnectionQuery.Connection): Connection2? {
        val user = connectionQuery.onCore_ConnectionUser
        val contact = connectionQuery.onCore_ConnectionContact
        // The user fragment is checked first, so a user result wins if both fragments are set.
        // When neither is set, null is returned and the caller must handle it.
        return when {
            user != null -> Connection2.UserConnection(connectionUserConverter.convert(user.connectionUser))
            contact != null -> Connection2.ContactConnection(
                connectionContactConverter.toDomain(contact.connectionContact)
            )
            else -> null
        }
    }
}
