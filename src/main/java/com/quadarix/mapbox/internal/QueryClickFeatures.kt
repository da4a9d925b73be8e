/*
 * Finds what a map click hit by running three rendered-feature queries at the clicked pixel:
 * marker layers, 2D model fill areas, and extrusion and wall layers. Each query writes the id of
 * the first selectable, clickable feature it finds into its own caller-owned Ref, so the three
 * results never overwrite each other. All three callbacks count down the shared latch, which the
 * caller waits on before reading the refs. A callback counts down three times when its query
 * returned features and a current feature collection exists, and once otherwise.
 */
package com.quadarix.mapbox.internal

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.quadarix.mapbox.attributes.GeneralAttributes
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal fun queryClickFeatures(
    map: MapboxMap,
    point: Point,
    provider: MapProvider,
    markerId: Ref.ObjectRef<String?>,
    latch: CountDownLatch,
    model2DMarkerId: Ref.ObjectRef<String?>,
    model3DMarkerId: Ref.ObjectRef<String?>,
) {
    // Only these three marker layers are searched; their hits become markerId.
    map.queryRenderedFeatures(
        RenderedQueryGeometry(map.pixelForCoordinate(point)),
        RenderedQueryOptions(
            listOf("poiLayer", "routeMarkerLayer", "poiNoCollisionLayer"),
            null,
        ),
    ) { expectedFeatures ->
        pickClickableFeature(provider, markerId, latch, expectedFeatures)
    }

    // Fill areas are queried on their own so a 2D model hit lands in model2DMarkerId.
    map.queryRenderedFeatures(
        RenderedQueryGeometry(map.pixelForCoordinate(point)),
        RenderedQueryOptions(
            listOf("areaFillLayer"),
            null,
        ),
    ) { expectedFeatures ->
        pickClickable2DModel(provider, model2DMarkerId, latch, expectedFeatures)
    }

    // Extrusion and wall hits go to model3DMarkerId, using the same clickable rule as markers.
    map.queryRenderedFeatures(
        RenderedQueryGeometry(map.pixelForCoordinate(point)),
        RenderedQueryOptions(
            listOf("extrusionLayer", "wallLayer"),
            null,
        ),
    ) { expectedFeatures ->
        pickClickableExtrusion(provider, model3DMarkerId, latch, expectedFeatures)
    }
}

private fun pickClickableFeature(
    provider: MapProvider,
    markerId: Ref.ObjectRef<String?>,
    latch: CountDownLatch,
    expectedFeatures: Expected<String, List<QueriedFeature>>,
) {
    // Both checks must pass before any feature is examined. A failed query, an empty list or a
    // missing feature collection skips straight to the single countdown below.
    if (expectedFeatures.value?.isNotEmpty() == true && provider.mapRenderer?.mCurrentFeatureCollection != null) {
        for (feature in expectedFeatures.value ?: return) {
            val value = feature?.feature ?: continue
            // Comparing with true treats a missing selectable value the same as false.
            if (value.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) != true) {
                continue
            }
            // The loop breaks on the first match, so later features in the result never replace
            // it.
            if (value.getBooleanProperty("clickable")) {
                markerId.element = value.id()
                break
            }
        }
        // With a hit list, this call makes three countdowns in total: for example, a POI hit gives
        // 3, while an empty result gives 1.
        latch.countDown()
        latch.countDown()
    }
    latch.countDown()
}

private fun pickClickable2DModel(
    provider: MapProvider,
    markerId: Ref.ObjectRef<String?>,
    latch: CountDownLatch,
    expectedFeatures: Expected<String, List<QueriedFeature>>,
) {
    if (expectedFeatures.value?.isNotEmpty() == true && provider.mapRenderer?.mCurrentFeatureCollection != null) {
        for (feature in expectedFeatures.value ?: return) {
            val value = feature?.feature ?: continue
            // A feature needs both the selectable flag and a model2DClickable property before its
            // value is read.
            if (value.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) != true ||
                !value.hasProperty("model2DClickable")
            ) {
                continue
            }
            // Besides a true model2DClickable, the feature must also carry an is2DModel property.
            if (value.getBooleanProperty("model2DClickable") &&
                value.hasProperty("is2DModel")
            ) {
                markerId.element = value.id()
                break
            }
        }
        latch.countDown()
        latch.countDown()
    }
    latch.countDown()
}

private fun pickClickableExtrusion(
    provider: MapProvider,
    markerId: Ref.ObjectRef<String?>,
    latch: CountDownLatch,
    expectedFeatures: Expected<String, List<QueriedFeature>>,
) {
    if (expectedFeatures.value?.isNotEmpty() == true && provider.mapRenderer?.mCurrentFeatureCollection != null) {
        for (feature in expectedFeatures.value ?: return) {
            val value = feature?.feature ?: continue
            if (value.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) != true) {
                continue
            }
            if (value.getBooleanProperty("clickable")) {
                markerId.element = value.id()
                break
            }
        }
        latch.countDown()
        latch.countDown()
    }
    latch.countDown()
}
