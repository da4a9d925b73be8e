package com.valsafen.android.internal.b30

/** An exhibitor as a profile lists it: id (t), name, logo and whether the user bookmarked it. */
data class a(val id: String, val name: String, val logoUrl: String?, val isBookmarked: Boolean) {
    fun t(): String = id
}
