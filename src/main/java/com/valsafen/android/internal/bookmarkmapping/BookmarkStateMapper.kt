/*
 * Collapses session bookmark states to loaded values, treating Loading as not bookmarked.
 */
package com.valsafen.android.internal.bookmarkmapping

import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import com.valsafen.android.internal.bookmarkstate.bookmarked

object BookmarkStateMapper {
    /** A bookmark still loading counts as not bookmarked. */
    fun toState(bookmark: BookmarkStatus.State): BookmarkStatus.State = BookmarkStatus.State.Loaded(bookmark.bookmarked())

    /**
     * Loading therefore toggles to Loaded(true), and Loaded(true) toggles to Loaded(false).
     */
    fun toggle(state: BookmarkStatus.State): BookmarkStatus.State = BookmarkStatus.State.Loaded(!state.bookmarked())
}
