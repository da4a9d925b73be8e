package com.valsafen.android.internal.person2

import javax.inject.Inject
import javax.inject.Singleton

/** Where an event's title is looked up. */
interface PersonSource {
    suspend fun getEventTitle(eventId: String): String?
}

/** The connections deleted in this run, marked once the backend has deleted them. */
@Singleton
class ConnectionDeleteStorage @Inject constructor() {
    private val deleted = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    fun markDeleted(id: String) {
        deleted += id
    }
}
