/*
 * Pairs a time zone label text with a flag for switching to the event time zone.
 */
package com.valsafen.android.internal.timezone

data class TimezoneInfo(
    val timeZoneInfoText: String,
    val switchToEventTimezone: Boolean
)
