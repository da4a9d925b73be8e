package com.valsafen.android.internal.requests

import java.time.ZonedDateTime

/** A connection or meeting request the user received and has not answered; a meeting request names its meeting. */
data class PendingRequest(
    val id: String,
    val date: ZonedDateTime,
    val seen: Boolean,
    val message: String?,
    val meeting: com.valsafen.android.internal.n10.h? = null,
)
