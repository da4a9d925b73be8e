package com.valsafen.android.internal.t60

/** An account the user chats as: an exhibitor they run (i) or themselves (i0). */
sealed interface ChatUser {
    val id: String
}

/** An exhibitor account. */
data class i(override val id: String, val displayName: String, val pictureUrl: String?) : ChatUser

/** The user's own person account. */
data class i0(val person: com.valsafen.android.internal.i50.u) : ChatUser {
    override val id: String get() = person.id
}

/** A chat message; x() tells whether it was deleted. */
data class j0(val id: String, val content: String?, val isDeleted: Boolean) {
    fun x(): Boolean = isDeleted
}
