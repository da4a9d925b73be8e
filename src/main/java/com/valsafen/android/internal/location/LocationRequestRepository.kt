package com.valsafen.android.internal.location

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Remembers whether the app may still ask for the location permission. It starts pending and is
 * cleared once the user has refused, so the map does not ask again on every visit.
 */
class LocationRequestRepository @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun isLocationRequestPending(): Boolean = preferences.getBoolean(KEY_PENDING, true)

    fun setLocationRequestPending(pending: Boolean) {
        preferences.edit().putBoolean(KEY_PENDING, pending).apply()
    }

    private companion object {
        const val PREFERENCES = "location_request"
        const val KEY_PENDING = "location_request_pending"
    }
}
