package com.quadarix.mapbox

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection

/** A clicked marker: its id and its feature in the rendered collection. */
class MPPointAnnotation(featureCollection: FeatureCollection, val id: String) {
    val feature: Feature? = featureCollection.features()?.firstOrNull { it?.id() == id }
}
