/*
 * Lists the one-shot events of the upcoming meetings screen: a time conflict with the proposed new
 * start and end, a meeting edit with its message, and opening a user by user id and event person
 * id.
 */
package com.dravono.apps.feature.meetings.upcomingmeetings

import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflict

/** One-shot events of the upcoming-meetings screen. */
sealed class UpcomingMeetingsEvent {
    data class DisplayTimeConflict(val timeConflict: TimeConflict, val newStartsAt: String, val newEndsAt: String) : UpcomingMeetingsEvent()

    data class EditMeeting(val message: String) : UpcomingMeetingsEvent()

    data class NavigateToUser(val userId: String, val eventPersonId: String) : UpcomingMeetingsEvent()
}
