/*
 * Holds the fixed string ids for the map's selection, GeoJSON, route, floorplan, positioning,
 * route marker, extrusion and wall sources. Code that adds a source and code that later looks it
 * up must use the same constant to reach the same source.
 */
package com.quadarix.mapbox.internal

internal class Sources {
    companion object {
        const val SELECTION_GEOJSON = "selectionGeoJsonSource"
        const val GEOJSON = "MIGeoJsonSource"
        const val GEOJSON_NO_COLLISION = "MIGeoJsonSourceNoCollision"
        const val STATIC_ROUTE = "ROUTE_STATIC_POLYLINE_GEOJSON_SOURCE"
        const val ANIMATED_ROUTE = "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE"
        const val FLOORPLAN = "floorplanSource"
        const val POSITIONING_CIRCLE_CENTER = "CIRCLE_CENTER_SOURCE_ID"
        const val POSITIONING_CIRCLE_FILL = "CIRCLE_FILL_SOURCE_ID"
        const val POSITIONING_ICON = "CIRCLE_CENTER_ICON_ID"
        const val ROUTEMARKER = "MIRouteMarkerSource"
        const val EXTRUSION = "extrusionSource"
        const val WALL = "wallSource"
    }
}
