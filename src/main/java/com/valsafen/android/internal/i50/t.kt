package com.valsafen.android.internal.i50

/** A person as a list row shows them: their id, basic data, relation to the user, user id (if any) and p0() whether online. */
interface t {
    val id: String
    val data: s
    val status: m?
    val userId: String?

    fun p0(): Boolean
}
