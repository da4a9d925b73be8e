package com.dravono.apps.feature.meetings.upcomingmeetings

import com.valsafen.android.internal.meetingrequest.k

/** The result of the last load of the upcoming meetings. */
sealed class RequestState {
    data object Failure : RequestState()

    data object NetworkFailure : RequestState()

    data class Success(val items: List<k>) : RequestState()
}
