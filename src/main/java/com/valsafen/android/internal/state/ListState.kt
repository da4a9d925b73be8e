package com.valsafen.android.internal.state

/** A list screen's state: its items, whether a load runs, and the message of the last failure. */
data class ListState<T>(
    val items: List<T> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
