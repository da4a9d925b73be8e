package com.valsafen.android.internal.z00

/** A qualifier form of a connection: already filled in by the user (g) or by someone else (h). */
class q(private val qualifiedByMe: Boolean, private val qualifiedByOthers: Boolean) {
    fun g(): Boolean = qualifiedByMe
    fun h(): Boolean = qualifiedByOthers
}
