package com.valsafen.android.internal.u00

import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.ConnectionUserData

/** A connection of the signed-in user: a recorded contact (a) or a connected user (b). */
sealed class a {
    data class a(val contact: ContactProfile) : com.valsafen.android.internal.u00.a() {
        fun d(): ContactProfile = contact
    }

    data class b(val user: ConnectionUserData) : com.valsafen.android.internal.u00.a() {
        fun d(): ConnectionUserData = user
    }
}
