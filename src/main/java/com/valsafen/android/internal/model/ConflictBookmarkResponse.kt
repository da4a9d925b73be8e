package com.valsafen.android.internal.model

/** The server's answer to a bookmark toggle, with or without a check for agenda conflicts. */
sealed class ConflictBookmarkResponse {
    abstract val response: BookmarkResponse

    data class WithoutConflictCheck(override val response: BookmarkResponse) : ConflictBookmarkResponse()

    data class WithConflictCheck(override val response: BookmarkResponse, val hasConflict: Boolean) : ConflictBookmarkResponse()
}

data class BookmarkResponse(val bookmark: Bookmark, val sessionInfo: SessionInfo)

data class Bookmark(val sessionId: String, val isBookmarked: Boolean)

data class SessionInfo(val maxSeats: Int, val remainingSeats: Int, val type: MeetingData)

/** A session's format. */
enum class MeetingData { ON_DEMAND, LIVE, PHYSICAL }
