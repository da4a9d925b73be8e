/*
 * Starts six loads for one venue through its providers as soon as it is constructed, and reports
 * once after all six have answered, passing the first error seen. The getters read each provider's
 * cached data and return empty collections when nothing is cached, except for buildings.
 * clearCache, terminate and updateUrls pass through to every provider. QuadaRixInternal.current
 * must be set before construction, or construction throws.
 */
package com.quadarix.core

import com.quadarix.core.errors.MIError
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The content of one synced venue: its buildings, graphs, route layers and derived geometry. Loading starts
 * at once; [onLoaded] is told when all of it has ended, with the first error.
 */
internal class VenueDataHandler(val venueId: String, onLoaded: (MIError?) -> Unit) {

    /**
     * The SDK instance is read once here. Later language changes reach the providers only through
     * updateUrls.
     */
    private val sdk = QuadaRixInternal.current!!
    private val buildingProvider = BuildingProvider(sdk.applicationContextReference, sdk.apiKey, sdk.language, venueId)
    private val graphProvider = GraphProvider(sdk.applicationContextReference, sdk.apiKey, sdk.language, venueId)
    private val routeLayerProvider = RouteLayerProvider(sdk.applicationContextReference, sdk.apiKey, sdk.language, venueId)
    private val wallProvider = DerivedDataProvider(sdk.applicationContextReference, "wall", sdk.apiKey, venueId)
    private val extrusionProvider = DerivedDataProvider(sdk.applicationContextReference, "extrusion", sdk.apiKey, venueId)
    private val floorplanProvider = DerivedDataProvider(sdk.applicationContextReference, "floorplan", sdk.apiKey, venueId)
    private val providers: List<DataProvider<*>> =
        listOf(buildingProvider, graphProvider, routeLayerProvider, wallProvider, extrusionProvider, floorplanProvider)

    init {
        load(onLoaded)
    }

    fun load(listener: (MIError?) -> Unit) {
        // The count drops once per provider answer, and the listener fires when it reaches 0, on
        // whichever thread answered last. Example: if two of the six fail, the listener gets
        // whichever failure was recorded first.
        val remaining = AtomicInteger(providers.size)
        val firstError = AtomicReference<MIError?>()
        for (provider in providers) {
            provider.load { _, e ->
                if (e != null) firstError.compareAndSet(null, e)
                // A 304 answer counts as finished with no error. Each call to load keeps its own
                // counter and first error.
                if (remaining.decrementAndGet() == 0) listener(firstError.get())
            }
        }
    }

    /**
     * Returns null when no building data is cached.
     */
    fun getBuildings(): MPBuildingCollection? = buildingProvider.getCachedData()

    /**
     * Missing data gives an empty collection, so callers can merge without null checks.
     */
    fun getGraphs(): GraphCollection = graphProvider.getCachedData() ?: GraphCollection(emptyList())

    fun getRouteLayers(): RouteLayerCollection = routeLayerProvider.getCachedData() ?: RouteLayerCollection(emptyList())

    fun getDerivedWalls(): DerivedDataCollection = wallProvider.getCachedData() ?: DerivedDataCollection("wall", emptyList())

    fun getDerivedExtrusions(): DerivedDataCollection =
        extrusionProvider.getCachedData() ?: DerivedDataCollection("extrusion", emptyList())

    fun getDerivedFloorplans(): DerivedDataCollection =
        floorplanProvider.getCachedData() ?: DerivedDataCollection("floorplan", emptyList())

    fun clearCache() = providers.forEach { it.clearCache() }

    fun terminate() = providers.forEach { it.terminate() }

    fun updateUrls(language: String?) = providers.forEach { it.updateUrls(language) }
}
