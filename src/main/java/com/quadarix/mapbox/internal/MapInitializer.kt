/*
 * Sets up the provider's Mapbox map: it loads either the bundled asset style or the map's current
 * style and passes it to the style listener. It also clears the map and renderer references when
 * the host is destroyed, hides the scale bar and builds the MapRenderer. Both style paths store
 * the style on the provider before notifying the listener.
 */
package com.quadarix.mapbox.internal

import android.content.Context
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.scalebar.ScaleBarUtils

internal fun initializeMap(
    provider: MapProvider,
    context: Context,
    loadAssetStyle: Boolean,
) {
    if (loadAssetStyle) {
        provider.mapboxMap?.loadStyleUri("asset://mapsindoorsstyle.json") { style ->
            applyLoadedStyle(provider, style)
        }
    } else {
        provider.mapboxMap?.getStyle { style ->
            applyCurrentStyle(provider, style)
        }
    }

    handleOnDestroyed(provider.mapView, provider.getActivity(context)) {
        provider.mapboxMap = null
        provider.mapRenderer = null
    }

    ScaleBarUtils.getScaleBar(provider.mapView).enabled = false

    // The map must still be set on the provider here, or the assertion throws.
    provider.mapRenderer = MapRenderer(
        provider.mapboxMap!!,
        provider,
        provider.uiDispatcher,
        provider.renderDispatcher,
    )
}

private fun applyLoadedStyle(
    provider: MapProvider,
    style: Style,
) {
    provider.currentStyle = style
    provider.styleListener.onStyleLoaded(style)
}

private fun applyCurrentStyle(
    provider: MapProvider,
    style: Style,
) {
    provider.currentStyle = style
    provider.styleListener.onStyleLoaded(style)
}
