package com.valsafen.android.internal.schedule

/**
 * Represents an item in the schedule.
 */
sealed class ScheduleItem
