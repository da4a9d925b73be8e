package com.valsafen.android.internal.d20

import java.time.ZonedDateTime

/** A realtime change of a session's times; a null time is unchanged. */
data class e(val sessionId: String, val startTime: ZonedDateTime?, val endTime: ZonedDateTime?) {
    fun h(): String = sessionId

    fun f(): ZonedDateTime? = startTime

    fun g(): ZonedDateTime? = endTime
}
