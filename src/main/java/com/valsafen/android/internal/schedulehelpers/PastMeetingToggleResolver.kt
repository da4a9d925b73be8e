package com.valsafen.android.internal.schedulehelpers

import com.valsafen.android.internal.schedule.TimedScheduleItem
import com.valsafen.android.internal.time.DateProvider
import javax.inject.Inject

class PastMeetingToggleResolver @Inject constructor(private val dateProvider: DateProvider) {
    /** The toggle is offered only when some item has already ended. */
    fun shouldShowToggle(items: List<TimedScheduleItem>): Boolean {
        val now = dateProvider.now()
        return items.any { !it.endDateTimeInEventTimezoneSetting.isAfter(now) }
    }
}
