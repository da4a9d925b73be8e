package com.valsafen.android.internal.contact

/** How the connection came about, with the place (community or event) it came about in. */
sealed class ConnectionContext {
    abstract val label: String

    data class Accepted(override val label: String) : ConnectionContext()

    data class Shared(override val label: String) : ConnectionContext()
}
