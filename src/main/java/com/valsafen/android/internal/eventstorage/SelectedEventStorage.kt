/*
 * Keeps the chosen event id and community id in one private preferences file, so both outlive the
 * process; each getter reads its key and each setter writes it.
 */
package com.valsafen.android.internal.eventstorage

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The event the user picked last, kept across starts; the event tab shows it. */
class SelectedEventStorage @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getSelectedEventId(): String? = preferences.getString(EVENT_ID, null)

    /**
     * Gives the same answer as getSelectedEventId.
     */
    fun f(): String? = getSelectedEventId()

    /**
     * The edit block applies asynchronously; a null id removes the key, so the getter then answers
     * null.
     */
    fun setSelectedEventId(eventId: String?) = preferences.edit { putString(EVENT_ID, eventId) }

    fun getSelectedCommunityId(): String? = preferences.getString(COMMUNITY_ID, null)

    fun setSelectedCommunityId(communityId: String?) = preferences.edit { putString(COMMUNITY_ID, communityId) }

    companion object {
        const val PREFERENCES = "selection"
        const val EVENT_ID = "event_id"
        const val COMMUNITY_ID = "community_id"
    }
}
