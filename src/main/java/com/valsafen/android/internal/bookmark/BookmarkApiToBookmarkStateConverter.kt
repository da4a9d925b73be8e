/*
 * Turns the API's yes-or-no bookmark flag into the BookmarkStateType enum. The class keeps no
 * state, so any instance gives the same answers.
 */
package com.valsafen.android.internal.bookmark

import com.valsafen.android.internal.bookmark.BookmarkStates.BookmarkStateType
import javax.inject.Inject

class BookmarkApiToBookmarkStateConverter @Inject constructor() {
    fun toBookmarkState(isBookmarked: Boolean): BookmarkStateType =
        if (isBookmarked) BookmarkStateType.BOOKMARKED else BookmarkStateType.NOT_BOOKMARKED
}
