package com.valsafen.android.internal.tracking

/** Turns errors into the messages the screens show. */
interface Tracker {
    fun getErrorMessage(throwable: Throwable): String
}
