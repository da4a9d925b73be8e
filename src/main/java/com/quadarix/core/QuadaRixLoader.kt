/*
 * Loads venue, building, category, graph, route-layer, derived-geometry, user-role, app-config and
 * data-set content through DataProvider instances that are created on first use, and exposes what
 * they have cached. syncData runs a full sync on a worker thread. It loads the solution first,
 * then starts every other load from inside the solution callback and blocks on a CountDownLatch
 * until each counted load reports back. Failures go into a shared error list that is passed to
 * onAllDataReady. When specific venues are synced, per-venue VenueDataHandler objects supply
 * buildings, graphs, route layers and derived data, and the getters merge their results instead of
 * reading the common providers. retryLoadingData reruns only the loads whose error codes it
 * recognises, and terminateDataProviders tears everything down so that later loads recreate fresh
 * providers.
 */
package com.quadarix.core

import android.annotation.SuppressLint
import com.quadarix.core.errors.MIError
import com.quadarix.core.errors.MIErrorEnum
import java.util.concurrent.CountDownLatch

/**
 * Each load method creates its provider on first use and then calls load, passing only the error
 * to the listener. A null error therefore means success, and the loaded value is read later from
 * the provider's cache through the matching getter.
 */
internal class QuadaRixLoader(val mQuadaRix: QuadaRixInternal) {

    val TAG = "QuadaRixLoader"

    /**
     * A provider stays null until its load method first runs, and terminateDataProviders sets it
     * back to null. The getters use safe calls, so reading before loading gives null instead of
     * throwing.
     */
    private var solutionProvider: DataProvider<MPSolution>? = null
    private var appConfigProvider: DataProvider<MPAppConfig>? = null
    private var venueProvider: DataProvider<MPVenueCollection>? = null
    private var buildingProvider: DataProvider<MPBuildingCollection>? = null
    private var categoryProvider: DataProvider<MPCategoryCollection>? = null
    private var userRoleProvider: DataProvider<MPUserRoleCollection>? = null
    private var graphProvider: DataProvider<GraphCollection>? = null
    private var derivedWallProvider: DataProvider<DerivedDataCollection>? =
        null  // Might not be initialized
    private var derivedExtrusionProvider: DataProvider<DerivedDataCollection>? =
        null  // Might not be initialized
    private var derivedFloorplanProvider: DataProvider<DerivedDataCollection>? =
        null  // Might not be initialized
    private var routeLayerProvider: DataProvider<RouteLayerCollection>? =
        null  // Might not be initialized
    private var dataSetProvider: DataProvider<MPDataSet>? = null  // Might not be initialized
    private var dataSetReady: Boolean = false // True once the data set load has completed

    /**
     * Holds the failures of one syncData or retryLoadingData pass. syncData swaps in a new list
     * and retryLoadingData clears it after copying, so each pass starts empty. recordResult reads
     * this field when a callback fires, so a callback always appends to the current list.
     */
    private var errors: ArrayList<MIError> = ArrayList<MIError>()
    /**
     * Keyed by venue id. When the map is non-empty, the building, graph, route-layer and
     * derived-data getters merge from these handlers instead of the common providers. The
     * force-unwrapping accessors below need the map to be non-null. It is null after
     * terminateDataProviders until syncData builds a new one.
     */
    private var venueHandlerMap: HashMap<String, VenueDataHandler>? = HashMap(1)
    /**
     * Keyed by mQuadaRix.resolveCurrentDataKeyNoLang(), so there is one entry per data key
     * whatever the language. Only loadDataSet writes to it.
     */
    private var dataSetMap: HashMap<String, MPDataSet>? = HashMap(1)

    fun loadAppConfigData(resultReadyListener: OnResultReadyListener) {

        if (appConfigProvider == null) {

            appConfigProvider = AppConfigProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language
            )
        }

        // The loaded value is dropped here. Callers read it back through getAppConfig, as syncData
        // does to push the settings into ConfigRegistry.
        appConfigProvider!!.load { _, e ->

            resultReadyListener.onResultReady(e)
        }
    }

    fun loadCategoryData(resultReadyListener: OnResultReadyListener) {

        if (categoryProvider == null) {

            categoryProvider = CategoryProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language
            )
        }

        categoryProvider!!.load { _, e ->

            resultReadyListener.onResultReady(e)
        }
    }

    /**
     * Both arguments are force-unwrapped, so a null id or handler throws. A handler already stored
     * under the same id is replaced.
     */
    fun addVenueHandler(id: String?, handler: VenueDataHandler?) {
        venueHandlerMap!!.put(id!!, handler!!)
    }

    /**
     * If any checked provider has never been created, the method returns false at once through the
     * ?: return. Offline data counts as available only when every checked provider exists and
     * reports cached data.
     */
    fun checkOfflineDataAvailability(): Boolean {

        // With no specific venues synced, all eight common providers are checked. Otherwise the
        // building, graph and route-layer providers are skipped. Neither branch checks the
        // derived-data or data-set providers.
        return if (mQuadaRix.syncedVenues.isNullOrEmpty()) {

            if ((solutionProvider?.hasCachedData() ?: return false)
                && (appConfigProvider?.hasCachedData() ?: return false)
                && (categoryProvider?.hasCachedData() ?: return false)
                && (venueProvider?.hasCachedData() ?: return false)
                && (buildingProvider?.hasCachedData() ?: return false)
                && (userRoleProvider?.hasCachedData() ?: return false)
                && (graphProvider?.hasCachedData() ?: return false)
                && (routeLayerProvider?.hasCachedData() ?: return false)
            ) {
                true
            } else {
                false
            }

        } else {

            if ((solutionProvider?.hasCachedData() ?: return false)
                && (appConfigProvider?.hasCachedData() ?: return false)
                && (categoryProvider?.hasCachedData() ?: return false)
                && (venueProvider?.hasCachedData() ?: return false)
                && (userRoleProvider?.hasCachedData() ?: return false)
            ) {
                true
            } else {
                false
            }

        }
    }

    /**
     * Drops cached content but keeps every provider and handler instance, unlike
     * terminateDataProviders. Later load calls reuse the same objects.
     */
    fun clearDataProvidersCache() {

        // Common data providers
        solutionProvider?.clearCache()
        appConfigProvider?.clearCache()
        venueProvider?.clearCache()
        buildingProvider?.clearCache()
        categoryProvider?.clearCache()
        graphProvider?.clearCache()
        routeLayerProvider?.clearCache()
        userRoleProvider?.clearCache()
        dataSetProvider?.clearCache()
        derivedWallProvider?.clearCache()
        derivedExtrusionProvider?.clearCache()
        derivedFloorplanProvider?.clearCache()

        // All specific venue handlers
        venueHandlerMap?.apply {

            for (key in this.keys) {
                this[key]?.clearCache()
            }
        }
    }

    fun destroy() {

        terminateDataProviders()
    }

    fun getAppConfig(): MPAppConfig? {
        return appConfigProvider?.getCachedData()
    }

    /**
     * With handlers present, this builds a new collection that joins each handler's buildings in
     * HashMap iteration order and skips handlers that return null. For example, handlers returning
     * 3 buildings, 4 buildings and null give a collection of 7. Without handlers it returns the
     * common provider's cache, or null if that provider was never created.
     */
    val buildings: MPBuildingCollection?
        get() {

            // All specific venue handlers
            if (!venueHandlerMap.isNullOrEmpty()) {

                val buildingCollectionsFromVenueHandlers: ArrayList<MPBuildingCollection?> =
                    ArrayList()

                venueHandlerMap?.apply {

                    for (venueHandlerKey in this.keys) {

                        buildingCollectionsFromVenueHandlers.add(this[venueHandlerKey]!!.getBuildings())
                    }
                }

                val allBuildings: ArrayList<MPBuilding> = ArrayList()

                for (buildingCollection in buildingCollectionsFromVenueHandlers) {

                    buildingCollection?.apply {
                        allBuildings.addAll(this.items)
                    }

                }

                return MPBuildingCollection(allBuildings)

            } else {

                // Common data providers
                return buildingProvider?.getCachedData()
            }
        }

    fun getCategories(): MPCategoryCollection? {
        return categoryProvider?.getCachedData()
    }

    /**
     * Logs a warning when called before loadDataSet has completed, but still does the lookup,
     * which may then return null. A null key throws because of the force-unwrap.
     */
    fun getDataSet(key: String?): MPDataSet? {
        if(!dataSetReady){
            MPDebugLog.LogW(TAG, "DataSet is not ready yet")
        }
        return dataSetMap!![key!!]
    }

    /**
     * Collects each handler's derived extrusions and combines them with
     * DerivedDataCollection.merge tagged "extrusion". The floorplan and wall getters below have
     * the same shape with their own tags.
     */
    fun getDerivedExtrusions(): DerivedDataCollection? {

        // All specific venue handlers
        if (!venueHandlerMap.isNullOrEmpty()) {

            val derivedDataCollectionsFromVenueHandlers: ArrayList<DerivedDataCollection> =
                ArrayList()

            venueHandlerMap?.apply {

                for (venueHandlerKey in this.keys) {

                    derivedDataCollectionsFromVenueHandlers.add(this[venueHandlerKey]!!.getDerivedExtrusions())
                }
            }

            return DerivedDataCollection.merge(
                derivedDataCollectionsFromVenueHandlers,
                "extrusion"
            )

        } else {

            // Common data providers
            return derivedExtrusionProvider?.getCachedData()
        }
    }

    fun getDerivedFloorplans(): DerivedDataCollection? {

        // All specific venue handlers
        if (!venueHandlerMap.isNullOrEmpty()) {

            val derivedDataCollectionsFromVenueHandlers: ArrayList<DerivedDataCollection> =
                ArrayList()

            venueHandlerMap?.apply {

                for (venueHandlerKey in this.keys) {

                    derivedDataCollectionsFromVenueHandlers.add(this[venueHandlerKey]!!.getDerivedFloorplans())
                }
            }

            return DerivedDataCollection.merge(
                derivedDataCollectionsFromVenueHandlers,
                "floorplan"
            )

        } else {

            // Common data providers
            return derivedFloorplanProvider?.getCachedData()
        }
    }

    fun getDerivedWalls(): DerivedDataCollection? {

        // All specific venue handlers
        if (!venueHandlerMap.isNullOrEmpty()) {

            val derivedDataCollectionsFromVenueHandlers: ArrayList<DerivedDataCollection> =
                ArrayList()

            venueHandlerMap?.apply {

                for (venueHandlerKey in this.keys) {

                    derivedDataCollectionsFromVenueHandlers.add(this[venueHandlerKey]!!.getDerivedWalls())
                }
            }

            return DerivedDataCollection.merge(
                derivedDataCollectionsFromVenueHandlers,
                "wall"
            )

        } else {

            // Common data providers
            return derivedWallProvider?.getCachedData()
        }
    }

    /**
     * Combines every handler's graph with GraphCollection.merge. This getter does not touch
     * MPDirectionsService; in this class only loadGraphData sets its graph.
     */
    fun getGraphs(): GraphCollection? {

        // All specific venue handlers
        if (!venueHandlerMap.isNullOrEmpty()) {

            val graphCollectionsFromVenueHandler: ArrayList<GraphCollection> = ArrayList()

            venueHandlerMap?.apply {

                for (venueHandlerKey in this.keys) {

                    graphCollectionsFromVenueHandler.add(this[venueHandlerKey]!!.getGraphs())
                }
            }

            return GraphCollection.merge(graphCollectionsFromVenueHandler)

        } else {

            // Common data providers
            return graphProvider?.getCachedData()
        }
    }

    /**
     * Combines the handlers' route layers with RouteLayerCollection.merge. As with graphs,
     * MPDirectionsService is set only by loadRouteLayerData.
     */
    fun getRouteLayers(): RouteLayerCollection? {

        // All specific venue handlers
        if (!venueHandlerMap.isNullOrEmpty()) {

            val routeLayerCollectionsFromVenueHandler: ArrayList<RouteLayerCollection> =
                ArrayList()

            venueHandlerMap?.apply {

                for (venueHandlerKey in this.keys) {

                    routeLayerCollectionsFromVenueHandler.add(this[venueHandlerKey]!!.getRouteLayers())
                }
            }

            return RouteLayerCollection.merge(routeLayerCollectionsFromVenueHandler)

        } else {

            // Common data providers
            return routeLayerProvider?.getCachedData()
        }
    }

    fun getSolution(): MPSolution? {
        return solutionProvider?.getCachedData()
    }

    fun getUserRoles(): MPUserRoleCollection? {
        return userRoleProvider?.getCachedData()
    }

    /**
     * The id is force-unwrapped, so a null id throws instead of returning null.
     */
    fun getVenueHandler(id: String?): VenueDataHandler? {
        return venueHandlerMap!![id!!]
    }

    /**
     * Returns a new ArrayList built from the map's values. Callers can change the list without
     * changing the map, but the handler objects are the same ones.
     */
    fun getVenueHandlers(): MutableList<VenueDataHandler> {
        return ArrayList(venueHandlerMap!!.values)
    }

    fun getVenues(): MPVenueCollection? {
        return venueProvider?.getCachedData()
    }

    /**
     * Loads the solution data
     *
     * @param onResultReadyListener Listener to handle async loading errors
     */
    fun initSolutionData(onResultReadyListener: OnResultReadyListener) {

        // Unlike the other providers, this one is built without a language.
        if (solutionProvider == null) {

            solutionProvider = SolutionProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey
            )
        }

        solutionProvider!!.load { _, e ->

            // Errors from this call are not stored into "errors" for retrying
            onResultReadyListener.onResultReady(e)
        }
    }

    fun loadBuildingData(resultReadyListener: OnResultReadyListener) {

        if (buildingProvider == null) {

            buildingProvider = BuildingProvider(
                mQuadaRix.applicationContextReference,
                mQuadaRix.apiKey,
                mQuadaRix.language,
                null
            )
        }

        buildingProvider!!.load { _, e ->

            resultReadyListener.onResultReady(e)
        }
    }

    /**
     * The provider is created before the feature check, so it exists even when nothing is loaded.
     */
    fun loadDerivedExtrusionData(resultReadyListener: OnResultReadyListener) {

        if (derivedExtrusionProvider == null) {

            derivedExtrusionProvider = DerivedDataProvider(
                mQuadaRix.applicationContextReference!!,
                "extrusion",
                mQuadaRix.apiKey,
                null
            )

        }

        // Reads the solution from cache, so this must run after the solution has loaded. syncData
        // ensures that by calling it from initSolutionData's callback.
        val solution = getSolution()

        // A missing solution or a disabled feature is reported as success (null). This keeps a
        // latch that waits on this call from stalling.
        if (solution == null || !solution.is3DExtrusionsEnabled()) {
            resultReadyListener.onResultReady(null)

        } else {

            derivedExtrusionProvider!!.load { _, e ->

                resultReadyListener.onResultReady(e)
            }
        }
    }

    fun loadDerivedFloorplanData(resultReadyListener: OnResultReadyListener) {

        if (derivedFloorplanProvider == null) {

            derivedFloorplanProvider = DerivedDataProvider(
                mQuadaRix.applicationContextReference!!,
                "floorplan",
                mQuadaRix.apiKey,
                null
            )

        }

        val solution = getSolution()

        // Floorplans load only when the solution reports 2D walls as enabled. Otherwise the
        // listener gets null, which counts as success.
        if (solution == null || !solution.is2DWallsEnabled()) {

            resultReadyListener.onResultReady(null)

        } else {

            derivedFloorplanProvider!!.load { _, e ->

                resultReadyListener.onResultReady(e)
            }
        }
    }

    fun loadDerivedWallData(resultReadyListener: OnResultReadyListener) {

        if (derivedWallProvider == null) {

            derivedWallProvider = DerivedDataProvider(
                mQuadaRix.applicationContextReference!!,
                "wall",
                mQuadaRix.apiKey,
                null
            )

        }
        val solution = getSolution()

        // Walls load only when the solution reports 3D walls as enabled.
        if (solution == null || !solution.is3DWallsEnabled()) {
            resultReadyListener.onResultReady(null)

        } else {

            derivedWallProvider!!.load { _, e ->

                resultReadyListener.onResultReady(e)
            }
        }
    }

    fun loadGraphData(resultReadyListener: OnResultReadyListener) {

        if (graphProvider == null) {

            graphProvider = GraphProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language,
                null
            )
        }

        // On success, a null result means nothing new arrived, so the provider's cached graph is
        // used instead.
        graphProvider!!.load { g, e ->

            if (e == null) {

                val failedToLoadNew = g == null

                val graphCollection: GraphCollection? = g ?: graphProvider!!.getCachedData()

                // If nothing new came and MPDirectionsService already has a graph, that graph is
                // kept. A newly loaded graph always replaces it. If there is neither a new nor a
                // cached graph, a debug assertion fires and nothing is set.
                if (failedToLoadNew && MPDirectionsService.hasGraph()) {

                    // No new graph and one is already set
                } else {

                    graphCollection?.apply {
                        MPDirectionsService.setGraph(this)
                    } ?: MPDebugLog.Assert(
                        false, "loadGraphData() --> No graph to be set"
                    )
                }
            }

            // The listener is always told. On error, the directions service is left as it was.
            resultReadyListener.onResultReady(e)
        }
    }

    fun loadRouteLayerData(resultReadyListener: OnResultReadyListener) {

        if (routeLayerProvider == null) {

            routeLayerProvider = RouteLayerProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language,
                null
            )
        }

        routeLayerProvider!!.load { rl, e ->

            if (e == null) {

                val failedToLoadNew = rl == null

                val routeLayerCollection: RouteLayerCollection? =
                    rl ?: routeLayerProvider?.getCachedData()

                // The cases are: new layers arrive, and they are set; nothing new but a cache
                // exists and the service has none, so the cache is set; nothing new and either the
                // service already has layers or no cache exists, so nothing is set.
                if (failedToLoadNew && (MPDirectionsService.hasRouteLayers() || routeLayerCollection == null)) {

                    // No new route layers and some are already set,
                    // or no route layers to be set
                } else {

                    // routeLayerCollection cannot be null here. Either rl was non-null, or the
                    // condition above handled the null case.
                    MPDirectionsService.setRouteLayers(routeLayerCollection!!)
                }
            }

            resultReadyListener.onResultReady(e)
        }
    }

    fun loadUserRoleData(resultReadyListener: OnResultReadyListener) {

        if (userRoleProvider == null) {

            userRoleProvider = UserRoleProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language
            )
        }

        userRoleProvider!!.load { _, e ->

            resultReadyListener.onResultReady(e)
        }
    }

    fun loadVenueData(resultReadyListener: OnResultReadyListener) {

        if (venueProvider == null) {

            venueProvider = VenueProvider(
                mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language
            )
        }

        venueProvider!!.load { _, e ->

            resultReadyListener.onResultReady(e)
        }
    }

    /**
     * The id is force-unwrapped. Removing an id that is not present has no effect.
     */
    fun removeVenueHandler(id: String?) {
        venueHandlerMap!!.remove(id!!)
    }

    @SuppressLint("SwitchIntDef")
    fun retryLoadingData() {

        // The latch gets one count per error being retried, and each branch below must report
        // exactly once through recordResult for await to return. For example, errors with codes
        // 1007, 1022 and one unlisted code give a latch of 3. The unlisted code counts down at
        // once and goes back into errors. await then returns after the venue and graph reloads
        // report.
        val latch = CountDownLatch(errors.size)

        // Takes a snapshot before clearing, so the loop does not iterate the live list while retry
        // callbacks append new failures to it.
        val retryErrors = ArrayList<MIError>(errors)

        errors.clear()

        // Longer connection and read timeouts apply to the retried requests. Nothing in this class
        // restores the earlier options.
        mQuadaRix.setNetworkOptions(
            MPNetworkOptions.Builder().setConnectionTimeout(100000).setReadTimeout(100000).build()
        )

        for (e in retryErrors) {

            // Each error code maps to the loader whose request failed
            when (e.code) {

                // Common retry method requests
                1003 -> {
                    // The lambda parameter e shadows the loop's e, so recordResult gets the result
                    // of the retry, not the old error.
                    loadAppConfigData { e -> recordResult(latch, e, errors) }
                }

                1007 -> {
                    loadVenueData { e -> recordResult(latch, e, errors) }
                }

                1009 -> {
                    loadBuildingData { e -> recordResult(latch, e, errors) }
                }

                1011 -> {
                    loadCategoryData { e -> recordResult(latch, e, errors) }
                }

                1038 -> {
                    loadUserRoleData { e -> recordResult(latch, e, errors) }
                }

                1043 -> {
                    loadDerivedFloorplanData { e -> recordResult(latch, e, errors) }
                }

                1045 -> {
                    loadDerivedWallData { e -> recordResult(latch, e, errors) }
                }

                1046 -> {
                    loadDerivedExtrusionData { e -> recordResult(latch, e, errors) }
                }

                1022 -> {
                    loadGraphData { e -> recordResult(latch, e, errors) }
                }

                1041 -> {
                    loadRouteLayerData { e -> recordResult(latch, e, errors) }
                }

                // No loader retries this error: it stays reported
                else -> recordResult(latch, e, errors)
            }
        }

        // An interrupt is swallowed, and onAllDataReady then runs with the errors received so far.
        // Loads still in flight may add to the list afterwards.
        try {
            latch.await()

        } catch (e: InterruptedException) {

        }

        mQuadaRix.onAllDataReady(errors)
    }

    /**
     * Blocks the calling thread in latch.await until every counted load reports, so it must not
     * run on the main thread. Nothing happens while mQuadaRix is terminating.
     */
    @androidx.annotation.WorkerThread
    fun syncData(listener: OnQuadaRixReadyListener) {

        // If not terminating
        if (!mQuadaRix.isTerminating) {

            mQuadaRix.setState(QuadaRixState.DATA_SYNCHRONIZING, null, false)

            errors = ArrayList()

            // Sync the solution
            initSolutionData { e ->

                // If the solution was loaded
                if (e == null) {

                    // Runs only after the solution succeeds and before any of the other loads
                    // below start.
                    CacheManager.getInstance().prepare()

                } else {

                    // On failure the ready listener gets the error and this callback returns
                    // before onAllDataReady. This method calls the listener only on failure.
                    listener.onQuadaRixReady(e)

                    // 403 and every unlisted status lead to DATA_SYNCHRONIZATION_ERROR with an
                    // MIError carrying the HTTP status. Only 408 maps to NO_DATA_SYNCHRONIZED,
                    // with no error.
                    when (e.status) {

                        // Forbidden
                        403 -> {

                            mQuadaRix.setState(
                                QuadaRixState.DATA_SYNCHRONIZATION_ERROR, MIError(
                                    10,
                                    e.status
                                )
                            )
                        }

                        // Request timeout
                        408 -> {

                            mQuadaRix.setState(QuadaRixState.NO_DATA_SYNCHRONIZED, null)
                        }

                        // Generic error state
                        else -> {

                            mQuadaRix.setState(
                                QuadaRixState.DATA_SYNCHRONIZATION_ERROR, MIError(
                                    10,
                                    e.status
                                )
                            )
                        }
                    }
                    return@initSolutionData
                }

                // Preparing latch for the data
                val latch: CountDownLatch = if (mQuadaRix.isSpecificVenueLoaded) {

                    // There are five counted common loads (app config, venue, category, user role
                    // and the current data-set cache) plus one per synced venue. For example,
                    // three synced venues give 8. loadDataSet reports through dataSetReady and is
                    // not counted. Adding or removing a counted load means changing these numbers,
                    // or await hangs or returns early.
                    CountDownLatch(mQuadaRix.syncedVenues.size + 5)
                } else {

                    // The same five loads plus the six in the else branch: derived floorplan,
                    // extrusion and wall, building, graph and route layers, for 11 in total.
                    CountDownLatch(11)
                }

                // Load the app config and apply its settings
                loadAppConfigData { e ->
                    recordResult(latch, e, errors)

                    // Settings are pushed only after a successful load, using the value read back
                    // from the provider cache.
                    if (e == null) {
                        getAppConfig()?.apply {
                            ConfigRegistry.getInstance().setSettings(this.getSettings())
                        }
                    }
                }

                // Sync the common data
                loadVenueData { e -> recordResult(latch, e, errors) }
                loadCategoryData { e -> recordResult(latch, e, errors) }
                loadUserRoleData { e -> recordResult(latch, e, errors) }
                loadCurrentDataSetCache { e -> recordResult(latch, e, errors) }
                // Completion sets dataSetReady even when the load failed. Its error is not
                // recorded, so a failed data-set load leaves errors unchanged and does not hold
                // the latch.
                loadDataSet { _ -> dataSetReady = true }

                // Load data per venue when specific venues are synced
                if (mQuadaRix.isSpecificVenueLoaded) {

                    // The map is null here after terminateDataProviders. Handlers already in the
                    // map but missing from syncedVenues are neither refreshed nor removed, so they
                    // still feed the merged getters.
                    if (venueHandlerMap == null) {
                        venueHandlerMap = HashMap()
                    }

                    // What is cached
                    venueHandlerMap?.apply {

                        // What is to be synced
                        for (venueId in mQuadaRix.syncedVenues) {

                            // If it already loaded this one
                            if (containsKey(venueId)) {

                                // Refresh
                                this[venueId]?.load { e ->
                                    recordResult(
                                        latch,
                                        e,
                                        errors
                                    )
                                }
                            } else {

                                // Load it and put it on the venueHandlerMap
                                put(
                                    venueId,
                                    VenueDataHandler(venueId) { e ->
                                        recordResult(latch, e, errors)
                                    })
                            }
                        }
                    }
                } else {

                    // Sync the common data

                    loadDerivedFloorplanData { e -> recordResult(latch, e, errors) }
                    loadDerivedExtrusionData { e -> recordResult(latch, e, errors) }
                    loadDerivedWallData { e -> recordResult(latch, e, errors) }
                    loadBuildingData { e -> recordResult(latch, e, errors) }
                    loadGraphData { e -> recordResult(latch, e, errors) }
                    loadRouteLayerData { e -> recordResult(latch, e, errors) }
                }

                // As in retryLoadingData, an interrupt is swallowed and the sync finishes with the
                // errors gathered so far.
                try {
                    latch.await()
                } catch (e: InterruptedException) {

                }

                // The errors list contains any failures
                mQuadaRix.onAllDataReady(errors)
            }
        }
    }

    /**
     * After this call, load methods recreate their providers from scratch. venueHandlerMap becomes
     * null, so the force-unwrapping handler accessors throw until syncData builds a new map.
     */
    fun terminateDataProviders() {

        solutionProvider?.terminate()
        solutionProvider = null

        appConfigProvider?.terminate()
        appConfigProvider = null

        venueProvider?.terminate()
        venueProvider = null

        buildingProvider?.terminate()
        buildingProvider = null

        categoryProvider?.terminate()
        categoryProvider = null

        graphProvider?.terminate()
        graphProvider = null

        routeLayerProvider?.terminate()
        routeLayerProvider = null

        dataSetProvider?.terminate()
        dataSetProvider = null

        userRoleProvider?.terminate()
        userRoleProvider = null

        derivedWallProvider?.terminate()
        derivedWallProvider = null

        derivedExtrusionProvider?.terminate()
        derivedExtrusionProvider = null

        derivedFloorplanProvider?.terminate()
        derivedFloorplanProvider = null

        // Each handler is terminated before the map is cleared and dropped.
        venueHandlerMap?.apply {

            for (vh in this.values) {

                vh.terminate()
            }
            clear()
        }
        venueHandlerMap = null
    }

    /**
     * The three derived-data providers are not updated here; their constructors take no language
     * either.
     */
    fun updateDataProviderUrls(language: String?) {

        solutionProvider?.updateUrls(language)
        appConfigProvider?.updateUrls(language)
        venueProvider?.updateUrls(language)
        buildingProvider?.updateUrls(language)
        categoryProvider?.updateUrls(language)
        graphProvider?.updateUrls(language)
        routeLayerProvider?.updateUrls(language)
        userRoleProvider?.updateUrls(language)
        dataSetProvider?.updateUrls(language)

        venueHandlerMap?.apply {

            for (venueHandlerKey in this.keys) {

                this[venueHandlerKey]?.updateUrls(language)
            }
        }
    }

    /**
     * Counts down on success as well as failure, so a latch sized to the number of loads is always
     * released. Errors are both reported to mQuadaRix and kept for onAllDataReady.
     */
    private fun recordResult(latch: CountDownLatch, e: MIError?, list: ArrayList<MIError>) {
        e?.apply {
            mQuadaRix.handleSyncError(this)
            list.add(this)
        }
        // countDown comes last, so a thread released from await already sees this error in the
        // list.
        latch.countDown()
    }

    /**
     * Syncs the cache again and again until it reports that no further resync is needed, and
     * reports success only then. A null cache reports an UNKNOWN_ERROR, so a latch counting this
     * call still counts down.
     */
    private fun loadCurrentDataSetCache(listener: OnResultReadyListener) {
        val cache = mQuadaRix.currentDataSetCache
        if (cache != null) {
            cache.getSyncManager().sync(null) {
                // Run again while the cache still needs a sync
                if (cache.needsResync()) {
                    loadCurrentDataSetCache(listener)
                } else {
                    listener.onResultReady(null)
                }
            }
        } else {
            listener.onResultReady(MIError(MIErrorEnum.UNKNOWN_ERROR, "Current dataset cache was unexpected null!"))
        }
    }

    private fun loadDataSet(listener: OnResultReadyListener?) {
        if(dataSetProvider == null){

            // The synced venue list is passed only when the provider is first created. Later calls
            // reuse that provider without passing the list again.
            dataSetProvider = DataSetProvider(mQuadaRix.applicationContextReference!!,
                mQuadaRix.apiKey,
                mQuadaRix.language,
                mQuadaRix.syncedVenues)
        }
        dataSetProvider!!.load { mpDataSet, e ->
            if(e == null){

                // The key leaves out the language, so a language change overwrites the same entry.
                val currentKey = mQuadaRix.resolveCurrentDataKeyNoLang()
                if(mpDataSet != null) {
                    dataSetMap!!.put(currentKey, mpDataSet) // new data set
                } else {
                    // No new data set: fall back to the provider's cached one
                    if(dataSetMap!![currentKey] == null){
                        // Reached only when no entry exists for this key. An entry from an earlier
                        // sync is kept in preference to the provider cache.
                        val dataSet = dataSetProvider!!.getCachedData()
                        if(dataSet != null) {
                            dataSetMap!!.put(currentKey, dataSet)
                        }
                    }
                }
            }
            // Called on both success and failure, after the map has been updated, so the listener
            // can read the new entry right away.
            listener?.onResultReady(e);
        }
    }
}
