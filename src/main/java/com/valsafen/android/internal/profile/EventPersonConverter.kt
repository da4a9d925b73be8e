package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import com.valsafen.android.internal.j30.g
import javax.inject.Inject

/** The core API's event person as the profile reads it: connected, public or the signed-in user, the sessions they take part in and their exhibitors. */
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
                ?: user?.onCore_SelfUser?.let { x0.c(s0(publicUserConverter.convert(it.publicUser), it.selfUser)) }
                ?: user?.onCore_PublicUser?.let { x0.b(publicUserConverter.convert(it.publicUser)) },
            data.sessions.map { it.sessionBasicInfoWithEvent }.map { session ->
                val bookmark = BookmarkStatus.State.Loaded(session.isBookmarked)
                g(
                    session.id,
                    session.title,
                    SessionContext.Event(session.event.eventBasicInfo.id, bookmark),
                    session.startDate,
                    session.endDate,
                    ProgramFormat.values().firstOrNull { it.name == session.format.rawValue } ?: ProgramFormat.UNKNOWN,
                )
            },
            // The backend holds no exhibitor bookmark (q30.a keeps them for the app's run).
            data.exhibitors.map { com.valsafen.android.internal.b30.a(it.id, it.name, it.logoUrl, false, eventId) },
        )
    }
}
