package com.valsafen.android.internal.logging

/** The error log under the name the profile screen uses. */
object RemoteLogger {
    fun e(message: String, throwable: Throwable) = Logger.error(throwable, message)
}
