package com.quadarix.core

import com.quadarix.core.errors.MIError
import java.util.concurrent.ConcurrentHashMap

/** The locations of the current data set, synced from the content backend. */
internal class MPDataSetCache(private val sdk: QuadaRixInternal) {

    private val locations = ConcurrentHashMap<String, MPLocation>()
    private val syncManager = SyncManager()

    /** The language of the last sync; a sync is due again when the SDK's language has changed since. */
    @Volatile
    private var syncedLanguage: String? = null

    @Volatile
    var lastError: MIError? = null
        private set

    val allLocations: Collection<MPLocation> get() = locations.values

    fun getLocation(id: String): MPLocation? = locations[id]

    fun getSyncManager() = syncManager

    fun needsResync() = syncedLanguage != sdk.language

    inner class SyncManager {
        private var provider: LocationProvider? = null
        private var providerVenues: Set<String>? = null

        /** Loads the locations of [venueIds] (the SDK's synced venues when null), then calls [onDone]. */
        fun sync(venueIds: Collection<String>?, onDone: () -> Unit) {
            val language = sdk.language
            syncedLanguage = language
            val venues = venueIds ?: sdk.syncedVenues
            val venueSet = venues?.toSet()
            val locationProvider = provider?.takeIf { providerVenues == venueSet }
                ?: LocationProvider(sdk.applicationContextReference, sdk.apiKey, language, venues)
                    .also { provider = it; providerVenues = venueSet }
            locationProvider.updateUrls(language)
            locationProvider.load { result, error ->
                lastError = error
                (result ?: locationProvider.getCachedData())?.takeIf { error == null }?.let { collection ->
                    locations.clear()
                    collection.items.forEach { locations[it.id] = it }
                }
                onDone()
            }
        }
    }
}
