package com.dravono.apps.feature.meetings.upcomingmeetings

/** Clicks on the upcoming-meetings list. */
interface UpcomingMeetingsListener {
    fun onPersonClicked(userId: String, eventId: String, eventPersonId: String)
}

/** What the upcoming-meetings screen tracks. */
sealed class TrackingEventName {
    data class UPCOMING_MEETING_CLICKED(
        val displayedUserId: String,
        val displayedUserEventPersonId: String,
        val isOwnMeeting: Boolean,
    ) : TrackingEventName()
}
