package com.valsafen.android.internal.i50

/** A person with their basic data and how they relate to the user. */
data class u(val id: String, val contactInfo: s, val relation: m, val isAppUser: Boolean)

/** How a person relates to the user. */
enum class m {
    SELF
}
