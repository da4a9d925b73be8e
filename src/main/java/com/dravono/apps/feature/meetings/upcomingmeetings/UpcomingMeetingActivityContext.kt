package com.dravono.apps.feature.meetings.upcomingmeetings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whose upcoming meetings the screen lists: a person's at an event, or an exhibitor's. */
sealed class UpcomingMeetingActivityContext : Parcelable {
    abstract val eventId: String

    @Parcelize
    data class User(override val eventId: String, val eventPersonId: String, val userId: String) : UpcomingMeetingActivityContext()

    @Parcelize
    data class Exhibitor(override val eventId: String, val exhibitorId: String) : UpcomingMeetingActivityContext()
}
