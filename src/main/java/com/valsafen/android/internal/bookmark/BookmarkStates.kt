package com.valsafen.android.internal.bookmark

/** The bookmark states an exhibitor (or a booth at an event) can be in. */
object BookmarkStates {
    enum class BookmarkStateType { BOOKMARKED, NOT_BOOKMARKED }
}
