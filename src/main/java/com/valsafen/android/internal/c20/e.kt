package com.valsafen.android.internal.c20

import java.time.ZonedDateTime

/** A free meeting slot of a person: id (i), start and end, and the place it is at. */
data class e(val id: String, val start: ZonedDateTime, val end: ZonedDateTime, val placeId: String? = null) {
    fun i(): String = id
}
