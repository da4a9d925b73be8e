package com.valsafen.android.internal.model

/** Where a connection request is made: in a community or at an event. */
sealed class ConnectionTarget {
    data class Community(val communityId: String) : ConnectionTarget()

    data class Event(val eventId: String) : ConnectionTarget()
}
