package com.quadarix.mapbox.internal

import com.quadarix.mapbox.MPPointAnnotation
import kotlin.jvm.internal.Ref

// Route a resolved marker-id to the appropriate handler. Returns Unit for route-marker clicks
// when a route renderer is present, or the result of the markerClickListener for other
// marker clicks; `null` when there is no one to handle the click.
internal fun dispatchMarkerClick(
    markerId: Ref.ObjectRef<String?>,
    provider: MapProvider,
): Any? =
    when {
        // Start and end markers are matched before other annotations. A null id equals a null
        // startMarkerId.
        markerId.element == provider.startMarkerId -> {
            provider.routeRenderer?.onStartMarkerClick()
        }
        markerId.element == provider.endMarkerId -> {
            provider.routeRenderer?.onEndMarkerClick()
        }
        else -> {
            // Needs a non-null id and feature collection; either being null throws
            // NullPointerException.
            val annotation = MPPointAnnotation(
                provider.mapRenderer?.mCurrentFeatureCollection!!,
                markerId.element!!,
            )
            provider.markerClickListener?.onMarkerClick(annotation)
        }
    }
