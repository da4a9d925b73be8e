package com.valsafen.android.internal.a60

import javax.inject.Inject

/** What is shared of a person: the profile's shareable content and the person's id. */
data class e(val content: f, val personId: String) {
    companion object {
        fun b(content: f, personId: String): e = e(content, personId)
    }
}

/** The text the share sheet gets for [e]: the profile's link. */
class a @Inject constructor() {
    fun a(shared: e): String = shared.content.url
}
