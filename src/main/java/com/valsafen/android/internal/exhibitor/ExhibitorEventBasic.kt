/*
 * Pairs an event id with its bookmark state and an optional booth name.
 */
package com.valsafen.android.internal.exhibitor

import com.valsafen.android.internal.bookmarks.model.Bookmark

data class ExhibitorEventBasic(
    val eventId: String,
    val bookmarkState: Bookmark,
    val boothName: String?,
)
