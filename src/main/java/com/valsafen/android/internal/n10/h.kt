package com.valsafen.android.internal.n10

/**
 * A meeting with the person: its id (w), event (t), status, whether the user gave feedback on it, who asked
 * for it (senderId) and whether it is over.
 */
data class h(
    val id: String,
    val eventId: String,
    val status: String?,
    val hasFeedback: Boolean = false,
    val senderId: String? = null,
    val ended: Boolean = false,
) {
    fun w(): String = id

    fun t(): String = eventId
}
