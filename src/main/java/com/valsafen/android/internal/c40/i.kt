package com.valsafen.android.internal.c40

/** The state of a list screen: its rows, whether they are loading, and the message of the last failure. */
data class i<T>(
    val items: List<T> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
