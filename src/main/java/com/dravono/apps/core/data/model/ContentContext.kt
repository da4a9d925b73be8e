package com.dravono.apps.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where content is seen: a community as a whole, or one of its events. */
sealed class ContentContext : Parcelable {
    @Parcelize
    data class Community(val communityId: String) : ContentContext()

    @Parcelize
    data class Event(val eventId: String) : ContentContext()
}
