package com.valsafen.android.internal.q31

import timber.log.Timber

object b {
    fun d(message: String) = Timber.w(message)

    fun f(throwable: Throwable, message: String) = Timber.e(throwable, message)

    /** The app's logger. */
    object a {
        fun a(message: String) = Timber.d(message)

        fun f(throwable: Throwable, message: String) = Timber.e(throwable, message)

        fun d(message: String) = Timber.e(message)

        fun x(message: String) = Timber.w(message)
    }

    fun e(throwable: Throwable) = Timber.e(throwable)
}
