package com.valsafen.android.internal.b30

/** An exhibitor as a profile lists it: id (t), name, logo, whether the user bookmarked it and its event. */
data class a(val id: String, val name: String, val logoUrl: String?, val isBookmarked: Boolean, val eventId: String? = null) {
    fun t(): String = id
}
