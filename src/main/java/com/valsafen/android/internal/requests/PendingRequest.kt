package com.valsafen.android.internal.requests

import java.time.ZonedDateTime

/** A connection request the user received and has not answered. */
data class PendingRequest(val id: String, val date: ZonedDateTime, val seen: Boolean, val message: String?)
