package com.valsafen.android.internal.calendar

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject

class FirstDayOfWeekProvider @Inject constructor() {

    /**
     * Returns the first day of the week according to the default device locale.
     *
     * @see WeekFields.getFirstDayOfWeek
     */
    fun firstDayOfWeek(): DayOfWeek {
        // The locale is read on every call, so a locale change applies to the next call. For
        // example, Locale.US gives SUNDAY.
        val weekFields = WeekFields.of(Locale.getDefault())
        return weekFields.firstDayOfWeek
    }
}
