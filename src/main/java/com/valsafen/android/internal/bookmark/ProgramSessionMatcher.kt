/*
 * Decides whether a program refers to a given session id within a given community or event
 * context.
 */
package com.valsafen.android.internal.bookmark

import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.program.Program

object ProgramSessionMatcher {

    /**
     * Checks if the given program matches a session.
     */
    fun matchesSession(
        program: Program,
        sessionId: String,
        sessionContext: SessionContext
    ): Boolean {
        // The ids must match and the context kinds must agree; event contexts also need equal
        // event ids, so the same id under another event does not match.
        return  program.id == sessionId
                && when (sessionContext) {
            is SessionContext.Community -> {
                program.session is SessionContext.Community
            }
            is SessionContext.Event -> {
                program.session is SessionContext.Event
                        && sessionContext.eventId == (program.session as SessionContext.Event).eventId
            }
        }
    }
}
