package com.dravono.apps.feature.people.person

/** Whether the person may be qualified (and blocked) from the profile: None, or Unknown carrying the profile's own flag. */
sealed class EventsForQualificationState {
    object None : EventsForQualificationState()

    data class Unknown(val value: Boolean) : EventsForQualificationState()

    companion object {
        /** The rating offer that the profile hides. */
        val HIDDEN = com.valsafen.android.internal.la0.e0.HIDDEN
    }
}
