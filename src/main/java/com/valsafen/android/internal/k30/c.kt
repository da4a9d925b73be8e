package com.valsafen.android.internal.k30

import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.bookmark.ProgramSessionMatcher
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.program.Program
import com.valsafen.android.internal.program.SeatsInfo

object c {
    /** Whether a shown session is the session [sessionId] seen in the same kind of context. */
    object a {
        fun a(program: g, sessionId: String, sessionContext: SessionContext): Boolean =
            ProgramSessionMatcher.matchesSession(Program(program.id, program.sessionContext, SeatsInfo.None), sessionId, sessionContext)
    }
}
