package com.valsafen.android.internal.bookmarkstate

object BookmarkStatus {
    /** A session's bookmark as the screens know it: still loading, or loaded with its value. */
    sealed class State {
        object Loading : State()

        data class Loaded(val isBookmarked: Boolean) : State()
    }
}

fun BookmarkStatus.State.bookmarked(): Boolean = this is BookmarkStatus.State.Loaded && isBookmarked
