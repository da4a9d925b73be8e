package com.valsafen.android.internal.j30

import com.dravono.apps.android.chatapi.fragment.LinkedPlanning
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import javax.inject.Inject

/** Turns a session linked to a chat channel into the session the screens show, in its event (or at community level). */
class h @Inject constructor() {
    fun a(session: LinkedPlanning, eventId: String?): g {
        val bookmark = BookmarkStatus.State.Loaded(session.isBookmarked)
        return g(
            id = session.id,
            title = session.title,
            sessionContext = eventId?.let { SessionContext.Event(it, bookmark) } ?: SessionContext.Community(bookmark),
            startTime = session.startDate,
            endTime = session.endDate,
            format = ProgramFormat.values().firstOrNull { it.name == session.format } ?: ProgramFormat.UNKNOWN,
        )
    }
}
