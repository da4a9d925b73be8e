package com.valsafen.android.internal.j30

/** A block of sessions: m() the sessions shown, of totalNumberOfSessions. */
data class j(val data: List<g>, val totalNumberOfSessions: Int, val isLoading: Boolean) {
    fun m(): List<g> = data
}
