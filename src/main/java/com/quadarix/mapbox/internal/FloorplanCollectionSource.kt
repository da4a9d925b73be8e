/*
 * A GeoJSON source builder block that loads its data from the given string with no geometry
 * simplification.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Floorplan geometry — DSL: [geoJsonSource] + data / tolerance.
 */
internal class FloorplanCollectionSource(private val floorplanCollection: String) : ((GeoJsonSource.Builder) -> Unit) {
    override fun invoke(p1: GeoJsonSource.Builder) {
        p1.data(floorplanCollection)
        // A tolerance of zero keeps every vertex of the floorplan outlines.
        p1.tolerance(0.0)
    }
}
