package com.valsafen.android.internal.d30

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The event a qualification form is for: the app picks it (a) or it is given (b, its id in d()). */
sealed class r : Parcelable {
    @Parcelize
    data object a : r()

    @Parcelize
    data class b(private val id: String) : r() {
        fun d(): String = id
    }
}
