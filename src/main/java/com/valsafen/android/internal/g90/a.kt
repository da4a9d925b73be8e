package com.valsafen.android.internal.g90

import com.dravono.apps.feature.meetings.upcomingmeetings.RequestState

/** The upcoming-meetings screen state: e() the last load's result (null before one), f() whether a load runs. */
data class a(private val requestState: RequestState? = null, private val loading: Boolean = false) {
    fun e(): RequestState? = requestState

    fun f(): Boolean = loading
}
