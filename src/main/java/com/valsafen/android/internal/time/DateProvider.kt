/*
 * Gives the current time from a replaceable clock; setting a fixed Clock makes now() predictable.
 */
package com.valsafen.android.internal.time

import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject

class DateProvider @Inject constructor() {
    var clock: Clock = Clock.systemDefaultZone()

    fun now(): ZonedDateTime = ZonedDateTime.now(clock)
}
