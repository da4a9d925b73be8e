package com.valsafen.android.internal.schedule

/**
 * Represents a placeholder item in the schedule.
 */
object PlaceholderScheduleItem : ScheduleItem()
