package com.valsafen.android.internal.results

/** What a screen opened from another one tells it on the way back. */
sealed interface ResultEvent

data class MeetingDeletedEvent(val meetingId: String) : ResultEvent

data class MeetingChangedEvent(val meetingId: String) : ResultEvent

object ScreenClosedEvent : ResultEvent

/** A screen that takes [ResultEvent]s from the screens it opened. */
interface ResultListener {
    fun onResultEvent(event: ResultEvent)
}
