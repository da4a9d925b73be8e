package com.valsafen.android.internal.date

import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * The current date and time, in the device's time zone.
 */
class DateProvider @Inject constructor() {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
