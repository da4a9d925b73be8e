/*
 * Works like the main source's callback: it sets tolerance 0.0 first, then assigns the
 * no-collision GeoJSON string, and the extension below applies it immediately to the receiver
 * builder.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

private class GeoJsonSourceNoCollision(
    private val jsonNoCollision: String,
) : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(builder: GeoJsonSource.Builder) {
        builder.tolerance(0.0)
        builder.data(jsonNoCollision)
    }
}

/** Fills the no-collision POI source's builder with [json], unsimplified. */
internal fun GeoJsonSource.Builder.noCollisionGeoJsonSourceBuilder(json: String) = GeoJsonSourceNoCollision(json)(this)
