package com.valsafen.android.internal.a70

import com.valsafen.android.internal.t60.ChatUser

/** An account of the chat list's switcher: k() its id, m() the user, j() whether it has channels, o() selected. */
data class a(
    val user: ChatUser,
    val label: String,
    val unreadChannelCount: Int,
    val hasChannel: Boolean,
    val isSelected: Boolean = false,
) {
    fun k(): String = user.id

    fun m(): ChatUser = user

    fun j(): Boolean = hasChannel

    fun o(): Boolean = isSelected
}
