package com.valsafen.android.internal.i50

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import com.valsafen.android.internal.content.toEventId

object c {
    /** The session context of content seen in [contentContext], its bookmark not loaded yet. */
    fun c(contentContext: ContentContext): SessionContext = when (contentContext) {
        is ContentContext.Community -> SessionContext.Community(BookmarkStatus.State.Loading)
        is ContentContext.Event -> SessionContext.Event(contentContext.eventId, BookmarkStatus.State.Loading)
    }

    /** The event of [contentContext], none for a community. */
    fun e(contentContext: ContentContext): String? = contentContext.toEventId()
}
