package com.valsafen.android.internal.schedule

import java.time.ZonedDateTime

/**
 * Represents a schedule item that has timed information.
 */
sealed class TimedScheduleItem : ScheduleItem() {
    /**
     * Both bounds are expressed in the event's timezone setting, not the device zone.
     */
    abstract val startDateTimeInEventTimezoneSetting: ZonedDateTime
    abstract val endDateTimeInEventTimezoneSetting: ZonedDateTime
}
