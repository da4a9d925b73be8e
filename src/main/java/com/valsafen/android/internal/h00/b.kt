package com.valsafen.android.internal.h00

/** How the user qualified the connection to [userId]: rating, note and tags (j, h and i as the profile reads them). */
data class b(val userId: String, val rating: Double?, val note: String?, val tags: List<String>?) {
    fun j(): List<String>? = tags

    fun h(): String? = note

    fun i(): Double? = rating
}
