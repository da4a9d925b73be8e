package com.valsafen.android.internal.i50

/** A person with their basic data and how they relate to the user. */
data class u(override val id: String, val contactInfo: s, val relation: m, val isAppUser: Boolean, val eventId: String? = null) : t {
    override val data: s get() = contactInfo
    override val status: m get() = relation
    override val userId: String? get() = id.takeIf { isAppUser }

    override fun p0(): Boolean = false
}

/** How a person relates to the user. */
enum class m {
    NOT_CONNECTED,
    SELF,
    CONNECTED,
}
