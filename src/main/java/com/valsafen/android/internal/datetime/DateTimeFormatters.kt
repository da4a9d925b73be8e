package com.valsafen.android.internal.datetime

import android.content.Context
import android.text.format.DateFormat
import java.time.format.DateTimeFormatter

object DateTimeFormatters {
    /** The skeleton callers pass for the time of day, shown in the user's 12- or 24-hour choice. */
    private const val TIME_OF_DAY = "T"

    /** A formatter in the device's locale for the fields of [skeleton], in the order and form that locale uses. */
    fun getBestDateTimeFormatter(context: Context, skeleton: String): DateTimeFormatter {
        val locale = context.resources.configuration.locales[0]
        val fields = if (skeleton == TIME_OF_DAY) (if (DateFormat.is24HourFormat(context)) "Hm" else "hm") else skeleton
        return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale, fields), locale)
    }
}
