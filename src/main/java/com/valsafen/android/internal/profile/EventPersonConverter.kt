package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.EventPersonQuery
import javax.inject.Inject

/** The core API's event person as the profile reads it: connected, public or the signed-in user. */
class EventPersonConverter @Inject constructor(
    private val connectionUserConverter: ConnectionUserConverter,
    private val publicUserConverter: PublicUserConverter,
) {
    fun convert(data: EventPersonQuery.Data, eventId: String?): EventPerson {
        val user = data.eventPerson.user
        return EventPerson(
            data.eventPerson.id,
            eventId,
            user?.onCore_ConnectionUser?.let { x0.a(connectionUserConverter.convert(it.connectionUser)) }
                ?: user?.onCore_SelfUser?.let { x0.c(s0(publicUserConverter.convert(it.publicUser))) }
                ?: user?.onCore_PublicUser?.let { x0.b(publicUserConverter.convert(it.publicUser)) },
        )
    }
}
