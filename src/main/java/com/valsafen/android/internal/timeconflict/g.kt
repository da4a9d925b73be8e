package com.valsafen.android.internal.timeconflict

/** What the time-conflict sheet reports to the screen that opened it. */
interface g

/** The screen that opens the time-conflict sheet and handles what it reports. */
interface o {
    fun X0(event: g)
}
