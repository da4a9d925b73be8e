/*
 * Plain classes that Gson fills from the backend's JSON, with helpers that treat an absent list or
 * map as empty. The graph, route-layer and derived-data collections have merge functions that
 * flatten per-venue collections into one, keeping input order.
 */
package com.quadarix.core

/** The content the providers load, as the backend sends it (parsed with Gson). */

class MPSolution(val id: String, private val modules: List<String>?) {
    /**
     * When the modules list is missing, every module check returns false.
     */
    fun is3DExtrusionsEnabled() = modules.orEmpty().contains("3dextrusions")
    fun is2DWallsEnabled() = modules.orEmpty().contains("2dwalls")
    fun is3DWallsEnabled() = modules.orEmpty().contains("3dwalls")
}

/**
 * A null settings map is returned as an empty map.
 */
class MPAppConfig(private val settings: Map<String, String>?) {
    fun getSettings(): Map<String, String> = settings.orEmpty()
}

class MPVenue(val id: String, val name: String?, val anchor: MPPoint?)
class MPVenueCollection(val items: List<MPVenue>)

class MPCategory(val key: String, val name: String?)
class MPCategoryCollection(val items: List<MPCategory>)

class MPUserRole(val id: String, val name: String?)
class MPUserRoleCollection(val items: List<MPUserRole>)

class MPBuilding(val id: String, val venueId: String?, val name: String?)
class MPBuildingCollection(val items: List<MPBuilding>)

/** A data set: the venues that are synced together. */
class MPDataSet(val id: String, val name: String?, val venueIds: List<String>?)

/** A routing graph of one venue: edges between node ids. */
class MPGraph(val id: String, val venueId: String?, val edges: List<List<String>>?)

/**
 * Merging keeps duplicates, and items appear in the order of the given collections.
 */
class GraphCollection(val items: List<MPGraph>) {
    companion object {
        @JvmStatic
        fun merge(collections: List<GraphCollection>) = GraphCollection(collections.flatMap { it.items })
    }
}

class MPRouteLayer(val id: String, val venueId: String?, val floorIndex: Int?)

class RouteLayerCollection(val items: List<MPRouteLayer>) {
    companion object {
        @JvmStatic
        fun merge(collections: List<RouteLayerCollection>) = RouteLayerCollection(collections.flatMap { it.items })
    }
}

/** Wall, extrusion or floor plan geometry derived from the venue's content. */
class MPDerivedGeometry(val id: String, val venueId: String?, val polygon: List<List<List<Double>>>?)

/**
 * Only collections whose type is null or equal to type are kept. Example: merging collections
 * typed "wall", null and "extrusion" for "wall" keeps the first two and labels the result "wall".
 */
class DerivedDataCollection(val type: String?, val items: List<MPDerivedGeometry>) {
    companion object {
        @JvmStatic
        fun merge(collections: List<DerivedDataCollection>, type: String) =
            DerivedDataCollection(type, collections.filter { it.type == null || it.type == type }.flatMap { it.items })
    }
}

class MPLocation(
    val id: String,
    val name: String?,
    val type: String?,
    val venueId: String?,
    val floorIndex: Int?,
    val anchor: MPPoint?,
    val polygon: List<List<List<Double>>>?,
) {
    /**
     * This is the same value as id.
     */
    val locationId: String get() = id
}

class MPLocationCollection(val items: List<MPLocation>)
