/*
 * Read-only holders of a view's live sessions, their start and end times, and the banners listed
 * beside them.
 */
package com.valsafen.android.internal.b20

import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.w20.f
import java.time.ZonedDateTime

/** A view's live sessions with the banner adverts shown beside them. */
class e(private val sessions: List<LiveSession>, private val banners: List<f>) {
    fun f(): List<LiveSession> = sessions

    fun e(): List<f> = banners
}

/**
 * A data class, so two sessions whose fields, time included, are all equal compare as equal.
 */
data class LiveSession(val id: String, val title: String, val format: String, val sessionContext: SessionContext, val time: SessionTime) {
    fun f(): SessionTime = time
}

data class SessionTime(val start: ZonedDateTime, val end: ZonedDateTime) {
    fun b(): ZonedDateTime = end
}
