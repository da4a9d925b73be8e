package com.valsafen.android.internal.schedule

import com.valsafen.android.internal.dates.DateProvider
import com.valsafen.android.internal.schedulehelpers.DayHeadersSeparatedListGenerator
import com.valsafen.android.internal.schedulehelpers.PastMeetingToggleResolver
import javax.inject.Inject

/**
 * Generates a list of schedule items from the list of timed schedule items (meetings and sessions).
 */
class ScheduleListGenerator @Inject constructor(
    private val dateProvider: DateProvider,
    private val pastMeetingToggleResolver: PastMeetingToggleResolver,
    private val dayHeadersSeparatedListGenerator: DayHeadersSeparatedListGenerator
) {
    /**
     * Generates a list of schedule items from the list of timed schedule items (meetings and sessions).
     * Items that have already ended are left out unless [enablePastItems] is set.
     */
    fun generateList(items: List<TimedScheduleItem>, enablePastItems: Boolean): List<ScheduleItem> {
        // Read once so that every item is compared against the same instant.
        val now = dateProvider.now()
        val sorted = items
            .filter { enablePastItems || it.endDateTimeInEventTimezoneSetting.isAfter(now) }
        return buildList<ScheduleItem> {
            // The decision uses the unfiltered list, so the toggle can still appear when every
            // item has ended and been filtered out.
            if (pastMeetingToggleResolver.shouldShowToggle(items)) {
                // The toggle always comes first, ahead of any day headers.
                add(PastMeetingToggleItem(enablePastItems))
            }
            addAll(dayHeadersSeparatedListGenerator.generate(sorted))
        }
    }
}
