package com.valsafen.android.internal.z00

import com.valsafen.android.internal.f20.g0

/** The qualification data of one connection at one event: the person (e) and the exhibitors with forms (f). */
class v(private val person: g0, private val data: a) {
    fun e(): g0 = person
    fun f(): a = data

    /** The user's exhibitors with their forms (g) and the community slug the form-creation link needs (h). */
    class a(private val exhibitors: List<d<u>>, private val slug: String?) {
        fun g(): List<d<u>> = exhibitors
        fun h(): String? = slug
    }
}
