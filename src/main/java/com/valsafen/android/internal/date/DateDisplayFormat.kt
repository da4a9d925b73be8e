/*
 * Holds the pattern for session times and builds a formatter from it.
 */
package com.valsafen.android.internal.date

import java.time.format.DateTimeFormatter

/** How session times are written. */
enum class DateDisplayFormat(val pattern: String) {
    DATE_FULL_YEAR("d MMM yyyy, HH:mm");

    val formatter: DateTimeFormatter get() = DateTimeFormatter.ofPattern(pattern)
}
