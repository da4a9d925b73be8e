package com.valsafen.android.internal.bookmarks.model

/** A booth's bookmark state under the name ExhibitorEventBasic uses. */
typealias Bookmark = com.valsafen.android.internal.bookmark.BookmarkStates.BookmarkStateType
