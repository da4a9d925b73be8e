package com.valsafen.android.internal.exhibitor2

import java.time.ZonedDateTime

/** An event a connection can be qualified at: id (q), title, logo and dates. */
class g(
    private val id: String,
    val title: String,
    val imageUrl: String?,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
) {
    fun q(): String = id
}
