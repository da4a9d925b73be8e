package com.valsafen.android.internal.qa0

import com.dravono.apps.feature.people.person.DisplayMeetingFeedbackHint
import com.dravono.apps.feature.people.person.UserMeetingData
import com.valsafen.android.internal.n10.h
import javax.inject.Inject

/** Asks for feedback on the first past meeting with the person that has none yet: given, or held and over. */
class e @Inject constructor() {
    fun a(pastMeetings: List<h>, meetingData: UserMeetingData): DisplayMeetingFeedbackHint {
        val held = (meetingData as? UserMeetingData.FutureMeetings)?.meetings.orEmpty().map { it.f() }.filter { it.ended && it.status == ACCEPTED }
        return (pastMeetings + held).firstOrNull { !it.hasFeedback }?.let { DisplayMeetingFeedbackHint.Meeting(it.w()) } ?: DisplayMeetingFeedbackHint.None
    }

    private companion object {
        const val ACCEPTED = "ACCEPTED"
    }
}
