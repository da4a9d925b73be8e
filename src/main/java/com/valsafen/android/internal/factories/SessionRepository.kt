package com.valsafen.android.internal.factories

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.model.ConnectionTarget
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/** The signed-in user's requests to the core API, as the people screens need them. */
class SessionRepository @Inject internal constructor(
    private val coreClient: CoreApolloClient,
) {
    /** Asks [userId] to connect, at the target's event (a community request names no event), with an optional message. */
    fun sendConnectionRequest(userId: String, target: ConnectionTarget, message: Optional<String>?): Completable =
        coreClient.sendConnectionRequest(
            Core_SendConnectionRequestInput(
                userId = userId,
                eventId = Optional.presentIfNotNull((target as? ConnectionTarget.Event)?.eventId),
                message = message ?: Optional.Absent,
            )
        )
}
