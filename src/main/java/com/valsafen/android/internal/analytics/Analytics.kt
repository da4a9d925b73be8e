package com.valsafen.android.internal.analytics

import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/** The app's usage events; with no analytics service in this build they go to the log. */
@Singleton
class Analytics @Inject constructor() {
    fun track(name: String, vararg values: String) = Timber.i("analytics %s %s", name, values.joinToString())

    fun trackSponsorClicked(eventId: String, sponsorId: String) = track("sponsor_clicked", eventId, sponsorId)
}
