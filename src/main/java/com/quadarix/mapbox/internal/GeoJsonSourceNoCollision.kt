package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

private class GeoJsonSourceNoCollision(
    private val jsonNoCollision: String,
) : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(builder: GeoJsonSource.Builder) {
        // A tolerance of 0.0 turns off geometry simplification, as in GeoJsonSourceJson.
        builder.tolerance(0.0)
        builder.data(jsonNoCollision)
    }
}
