package com.valsafen.android.internal.model

/** Where a meeting takes place: a virtual room or a physical place. */
sealed class MeetingLocation(private val text: String) {
    fun text(): String = text

    class Virtual(text: String) : MeetingLocation(text)

    class Physical(text: String) : MeetingLocation(text)
}
