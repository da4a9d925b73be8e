package com.valsafen.android.internal.u00

import com.valsafen.android.internal.profile.f
import com.valsafen.android.internal.profile.n

/** A connection of the signed-in user: a recorded contact (a) or a connected user (b). */
sealed class a {
    data class a(val contact: f) : com.valsafen.android.internal.u00.a() {
        fun d(): f = contact
    }

    data class b(val user: n) : com.valsafen.android.internal.u00.a() {
        fun d(): n = user
    }
}
