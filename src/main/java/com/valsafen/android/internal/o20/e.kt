package com.valsafen.android.internal.o20

import kotlinx.coroutines.flow.Flow

/** The realtime channel of sessions: a(id) streams the time changes of one session until cancelled. */
interface e {
    fun a(sessionId: String): Flow<com.valsafen.android.internal.d20.e>
}
