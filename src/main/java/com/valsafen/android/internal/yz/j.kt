package com.valsafen.android.internal.yz

import timber.log.Timber

/** The app's error log. */
object j {
    fun b(message: String) = Timber.e(message)
}
