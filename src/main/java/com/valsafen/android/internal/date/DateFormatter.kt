package com.valsafen.android.internal.date

import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale
import javax.inject.Inject

/** Writes dates in one of the app's [DateStyle]s, in the device's language. */
class DateFormatter @Inject constructor() {

    fun format(date: TemporalAccessor, style: DateStyle): String =
        DateTimeFormatter.ofPattern(style.pattern, Locale.getDefault()).format(date)
}
