package com.valsafen.android.internal.presence

/** Something that knows whether its person is online now. */
interface PresenceAware {
    fun isOnline(): Boolean
}
