package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Wall geometry — DSL: [geoJsonSource] + data / tolerance.
 */
internal class WallCollectionSource(private val wallCollection: String) : ((GeoJsonSource.Builder) -> Unit) {
    override fun invoke(p1: GeoJsonSource.Builder) {
        p1.data(wallCollection)
        // Tolerance 0 turns off simplification, so wall lines keep every vertex.
        p1.tolerance(0.0)
    }
}
