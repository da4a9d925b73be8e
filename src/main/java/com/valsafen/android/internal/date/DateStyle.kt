package com.valsafen.android.internal.date

/** The ways a date (or a date and time) is written in labels. */
enum class DateStyle(val pattern: String) {
    DATE_FULL_YEAR("d MMM yyyy"),
    DATETIME_SHORT_YEAR("d MMM yy, HH:mm"),
}
