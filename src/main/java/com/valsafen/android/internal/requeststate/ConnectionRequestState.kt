package com.valsafen.android.internal.requeststate

/** State of the connection-request screen. */
data class ConnectionRequestState(
    val isLoading: Boolean = false,
    val isSent: Boolean = false,
    val error: String? = null,
)
