package com.valsafen.android.internal.schedulehelpers

import com.valsafen.android.internal.schedule.ScheduleHeader
import com.valsafen.android.internal.schedule.ScheduleItem
import com.valsafen.android.internal.schedule.TimedScheduleItem
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class DayHeadersSeparatedListGenerator @Inject constructor() {
    /** The items in start order, each day's items after a header naming the day (in the items' own zone). */
    fun generate(items: List<TimedScheduleItem>): List<ScheduleItem> {
        val formatter = DateTimeFormatter.ofPattern("EEEE, d MMMM", Locale.getDefault())
        return items.sortedBy { it.startDateTimeInEventTimezoneSetting.toInstant() }
            .groupBy { it.startDateTimeInEventTimezoneSetting.toLocalDate() }
            .flatMap { (day, dayItems) -> listOf(ScheduleHeader(formatter.format(day))) + dayItems }
    }
}
