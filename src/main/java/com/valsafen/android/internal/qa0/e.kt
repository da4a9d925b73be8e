package com.valsafen.android.internal.qa0

import com.dravono.apps.feature.people.person.DisplayMeetingFeedbackHint
import com.dravono.apps.feature.people.person.UserMeetingData
import com.valsafen.android.internal.n10.h
import javax.inject.Inject

/** Asks for feedback on the first past meeting with the person that has none yet. */
class e @Inject constructor() {
    fun a(pastMeetings: List<h>, meetingData: UserMeetingData): DisplayMeetingFeedbackHint =
        pastMeetings.firstOrNull { !it.hasFeedback }?.let { DisplayMeetingFeedbackHint.Meeting(it.w()) } ?: DisplayMeetingFeedbackHint.None
}
