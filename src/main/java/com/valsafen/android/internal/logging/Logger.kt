/*
 * Thin wrappers that pass messages to Timber at debug, info or error level, with or without a
 * throwable.
 */
package com.valsafen.android.internal.logging

import timber.log.Timber

/** The app's log, written through Timber. */
object Logger {
    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logError(message: String) = Timber.e(message)
}
