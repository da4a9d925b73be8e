package com.valsafen.android.internal.details

import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.time.ZonedDateTime

/** What a session's detail screen shows of it. */
data class SessionInfo(
    val id: String,
    val context: SessionContext,
    val title: String,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val format: ProgramFormat,
)

/** The host of a session's detail screen: its banner advert was clicked, or it asks to load again. */
interface SessionDetailsListener {
    fun onAdClicked(adId: String)

    fun onRetry()
}
