package com.valsafen.android.internal.exhibitor

/** An exhibitor at an event: its base data (a) and its data at the event (f). */
class p {
    class b(private val base: a, private val atEvent: c) {
        fun a(): a = base
        fun f(): c = atEvent
    }

    /** Id (t), name (v), group (r), logo (u) and the community it belongs to (p). */
    class a(
        private val id: String,
        private val name: String,
        private val group: String?,
        private val imageUrl: String?,
        private val communityId: String,
    ) {
        fun t(): String = id
        fun v(): String = name
        fun r(): String? = group
        fun u(): String? = imageUrl
        fun p(): String = communityId
    }

    /** The booth (g) at the event. */
    class c(private val booth: String?) {
        fun g(): String? = booth
    }
}
