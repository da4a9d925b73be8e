/*
 * Wraps a GeoJSON string as a builder callback that sets tolerance to 0.0 before assigning the
 * data, so the main source keeps every vertex unsimplified.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

private class GeoJsonSourceJson(
    private val json: String,
) : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(builder: GeoJsonSource.Builder) {
        builder.tolerance(0.0)
        builder.data(json)
    }
}

/** Fills the main POI source's builder with [json], unsimplified. */
internal fun GeoJsonSource.Builder.mainGeoJsonSourceBuilder(json: String) = GeoJsonSourceJson(json)(this)
