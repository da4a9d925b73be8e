package com.valsafen.android.internal.schedule

import com.valsafen.android.internal.header.HeaderItem

/**
 * Represents the header item for the Schedule view.
 */
data class ScheduleHeader(val title: String) : ScheduleItem(),
    HeaderItem {
    /**
     * Uppercases only the first character, so "monday" becomes "Monday"; an empty title stays
     * empty.
     */
    override fun displayTitle(): String {
        return title.replaceFirstChar { firstChar -> firstChar.uppercase() }
    }

    override fun toString(): String = "Header(title=$title)"
}
