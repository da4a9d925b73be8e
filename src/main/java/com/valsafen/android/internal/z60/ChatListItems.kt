package com.valsafen.android.internal.z60

import java.time.ZonedDateTime

/** A row of the chat list: a chat (a) or a placeholder while a page loads (m). */
sealed interface ChatListItem

/** A channel as the chat list shows it; F() is its latest activity, which orders the list. */
data class a(
    val id: String,
    val channelUserId: String,
    val name: String,
    val preview: String?,
    val latestActivityAt: ZonedDateTime,
    val notSeenMessageCount: Int,
    val isLive: Boolean,
    val memberPictureUrls: List<String?>,
    val imageUrl: String?,
    val userCount: Int,
    val lastMessageVisible: Boolean,
    val exhibitorPictureUrl: String?,
) : ChatListItem {
    fun F(): ZonedDateTime = latestActivityAt
}

/** Placeholder rows. */
sealed class m : ChatListItem {
    object f : m()
}

/** The chat list's state: its rows (p()), the accounts to switch between, and the refresh and error state. */
data class l(
    val chats: List<ChatListItem>,
    val accounts: List<com.valsafen.android.internal.a70.a> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    fun p(): List<ChatListItem> = chats
}
