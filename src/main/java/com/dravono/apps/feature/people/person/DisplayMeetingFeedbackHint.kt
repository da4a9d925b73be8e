package com.dravono.apps.feature.people.person

/** Whether the profile asks for feedback on a past meeting with the person, and on which one. */
sealed class DisplayMeetingFeedbackHint {
    data class Meeting(val meetingId: String) : DisplayMeetingFeedbackHint()

    object Hidden : DisplayMeetingFeedbackHint()

    object None : DisplayMeetingFeedbackHint()
}
