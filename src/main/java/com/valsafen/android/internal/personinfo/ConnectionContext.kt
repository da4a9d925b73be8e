package com.valsafen.android.internal.personinfo

/** Where a connection was made, as the profile's info card names it. */
sealed class ConnectionContext {
    data class Community(val id: String, val name: String) : ConnectionContext()

    data class Event(val id: String, val name: String) : ConnectionContext()
}
