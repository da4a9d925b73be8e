package com.valsafen.android.internal.date

/** How a date is written, as a DateTimeFormatter pattern. */
enum class DateStyle(val pattern: String) {
    DATETIME_SHORT_YEAR("d MMM yy, HH:mm"),
}
