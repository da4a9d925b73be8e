/*
 * Turns a LocalDate into a display label by handing it to the injected DateFormatter with the
 * DATE_FULL_YEAR style.
 */
package com.valsafen.android.internal.calendar

import com.valsafen.android.internal.date.DateFormatter
import com.valsafen.android.internal.date.DateStyle
import java.time.LocalDate
import javax.inject.Inject

class DateLabelFormatter @Inject constructor(
    private val dateFormatter: DateFormatter,
) {

    fun format(date: LocalDate): String {
        return dateFormatter.format(date, DateStyle.DATE_FULL_YEAR)
    }
}
