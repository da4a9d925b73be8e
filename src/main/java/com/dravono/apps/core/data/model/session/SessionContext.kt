package com.dravono.apps.core.data.model.session

import com.valsafen.android.internal.bookmarkstate.BookmarkStatus

/** Where a session is seen, with its bookmark state there: in an event, or at community level. */
sealed class SessionContext {
    abstract val bookmark: BookmarkStatus.State

    data class Event(val eventId: String, override val bookmark: BookmarkStatus.State) : SessionContext()

    data class Community(override val bookmark: BookmarkStatus.State) : SessionContext()
}
