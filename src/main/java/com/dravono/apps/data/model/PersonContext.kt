package com.dravono.apps.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a person is seen: in a community or at an event. */
sealed class PersonContext : Parcelable {
    @Parcelize
    data class Community(val communityId: String) : PersonContext()

    @Parcelize
    data class Event(val eventId: String) : PersonContext()
}
