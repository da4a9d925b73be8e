package com.dravono.apps.feature.people.person

/** The meetings the user has with the person shown; Default until the meeting data is known. */
sealed class UserMeetingData {
    object Default : UserMeetingData()
}
