package com.valsafen.android.internal.selection

import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import javax.inject.Inject

/** Keeps which event and community the user is in. */
class SelectedCommunityOrEventManager @Inject constructor(private val storage: SelectedEventStorage) {
    fun setSelectedEventId(eventId: String?) = storage.setSelectedEventId(eventId)

    fun setSelectedCommunityId(communityId: String?) = storage.setSelectedCommunityId(communityId)
}
