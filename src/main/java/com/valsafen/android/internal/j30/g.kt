package com.valsafen.android.internal.j30

import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.time.ZonedDateTime

/** A session as a session screen shows it. */
data class g(
    val id: String,
    val title: String,
    val sessionContext: SessionContext,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val format: ProgramFormat,
    val description: String? = null,
    val location: String? = null,
    val speakers: List<String> = emptyList(),
    val imageUrl: String? = null,
    val streamUrl: String? = null,
    val displayType: v = v.FULL,
) {
    val startDate: ZonedDateTime get() = startTime
    val endDate: ZonedDateTime get() = endTime

    companion object
}

/** How a session row is drawn: with all its details, or reduced to title and time (a.b). */
enum class v {
    FULL, REDUCED;

    object a {
        val b = REDUCED
    }
}
