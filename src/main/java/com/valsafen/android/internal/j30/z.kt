package com.valsafen.android.internal.j30

import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.valsafen.android.internal.b20.LiveSession
import javax.inject.Inject

/** Turns a session of the backend's live list into the session the screens show. */
class z @Inject constructor() {
    fun a(session: LiveSession): g = g(
        id = session.id,
        title = session.title,
        sessionContext = session.sessionContext,
        startTime = session.time.start,
        endTime = session.time.b(),
        format = ProgramFormat.values().firstOrNull { it.name == session.format } ?: ProgramFormat.UNKNOWN,
    )
}
