package com.valsafen.android.internal.q31

import timber.log.Timber

object b {
    /** The app's logger. */
    object a {
        fun a(message: String) = Timber.d(message)

        fun f(throwable: Throwable, message: String) = Timber.e(throwable, message)
    }
}
