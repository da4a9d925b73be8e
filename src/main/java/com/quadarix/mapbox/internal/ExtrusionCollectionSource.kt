/*
 * A GeoJSON source builder block that loads its data from the given string with no geometry
 * simplification.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * 3D extrusion geometry — DSL: [geoJsonSource] + data / tolerance.
 */
internal class ExtrusionCollectionSource(private val extrusionCollection: String) : ((GeoJsonSource.Builder) -> Unit) {
    override fun invoke(p1: GeoJsonSource.Builder) {
        p1.data(extrusionCollection)
        // A tolerance of zero keeps every vertex, so extruded shapes are never simplified.
        p1.tolerance(0.0)
    }
}
