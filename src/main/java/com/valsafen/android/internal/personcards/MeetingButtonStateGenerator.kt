package com.valsafen.android.internal.personcards

import com.dravono.apps.feature.people.person.MeetingState
import javax.inject.Inject

/** The header's meeting button before the meeting data is known: none; the facade sets it per event. */
class MeetingButtonStateGenerator @Inject constructor() {
    fun generate(): MeetingState = MeetingState.None
}
