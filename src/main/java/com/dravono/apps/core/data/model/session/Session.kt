package com.dravono.apps.core.data.model.session

import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import javax.inject.Inject

/** Edits session contexts: withBookmark gives the context with a known bookmark state. */
class Session @Inject constructor() {
    fun withBookmark(isBookmarked: Boolean, context: SessionContext): SessionContext = when (context) {
        is SessionContext.Community -> context.copy(bookmark = BookmarkStatus.State.Loaded(isBookmarked))
        is SessionContext.Event -> context.copy(bookmark = BookmarkStatus.State.Loaded(isBookmarked))
    }
}
