package com.valsafen.android.internal.schedule

/**
 * Represents the toggle item to show or hide past items.
 */
data class PastMeetingToggleItem(val enablePastItems: Boolean) : ScheduleItem() {
    /**
     * Shows whether past items are currently included in the list.
     */
    override fun toString(): String = "PastMeetingToggle(enablePastItems=$enablePastItems)"
}
