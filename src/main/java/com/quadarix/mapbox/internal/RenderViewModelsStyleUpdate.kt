/*
 * Registers two style callbacks on the renderer. The first sets the overlap and optional flags on
 * the "poiLayer" symbol layer from the configured collision mode, or forces overlap when
 * render-all debugging is on. The second creates the collision and no-collision GeoJSON sources,
 * or refreshes their data, and then re-queries the selected location feature if asked to. If
 * "poiLayer" is missing, the first callback does nothing.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.core.MPCollisionHandling
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPMapRendererConfig
import kotlin.jvm.internal.Ref

/** Applies collision + geojson-source settings from [MapRenderer.renderViewModels]. */
internal object RenderViewModelsStyleUpdate {

    /**
     * fixAutoZoom is read through its reference inside the second callback, so its value when that
     * callback runs decides the query, not its value at call time.
     */
    internal fun update(
        rendererInstance: MapRenderer,
        rConfig: MPMapRendererConfig,
        poiGeoJsonStr: String,
        poiGeoJsonStrNoCollision: String,
        fixAutoZoom: Ref.BooleanRef,
    ) {
        rendererInstance.mapProvider.getStyle { style ->
            (style.getLayer("poiLayer") as SymbolLayer?)?.let { poiLayer ->
                if (!MPDebugLog.isRenderAll()) {
                    // Any mode not listed falls to the empty else branch, which leaves the layer's
                    // current flags unchanged.
                    when (rConfig.getCollisionHandling()) {
                        // This mode sets only the two overlap flags, so the optional flags keep
                        // whatever values they had before.
                        MPCollisionHandling.ALLOW_OVERLAP -> {
                            poiLayer.iconAllowOverlap(true)
                            poiLayer.textAllowOverlap(true)
                        }
                        // Neither part is optional and neither may overlap, so when a collision
                        // happens the icon and its label are hidden together.
                        MPCollisionHandling.REMOVE_ICON_AND_LABEL -> {
                            poiLayer.iconOptional(false)
                            poiLayer.textOptional(false)
                            poiLayer.iconAllowOverlap(false)
                            poiLayer.textAllowOverlap(false)
                        }
                        // Only the text is optional, so a colliding label can be dropped while its
                        // icon stays visible.
                        MPCollisionHandling.REMOVE_LABEL_FIRST -> {
                            poiLayer.iconOptional(false)
                            poiLayer.textOptional(true)
                            poiLayer.iconAllowOverlap(false)
                            poiLayer.textAllowOverlap(false)
                        }
                        // Only the icon is optional, so a colliding icon can be dropped while its
                        // label stays visible.
                        MPCollisionHandling.REMOVE_ICON_FIRST -> {
                            poiLayer.iconOptional(true)
                            poiLayer.textOptional(false)
                            poiLayer.iconAllowOverlap(false)
                            poiLayer.textAllowOverlap(false)
                        }
                        else -> {}
                    }
                } else {
                    // Render-all debugging ignores the configured mode and lets every icon and
                    // label overlap.
                    poiLayer.iconAllowOverlap(true)
                    poiLayer.textAllowOverlap(true)
                }
            }
        }

        rendererInstance.mapProvider.getStyle { style ->
            val poiSource = style.getSourceAs<GeoJsonSource>("MIGeoJsonSource")
            // Only the main source is checked. If it exists but the no-collision source does not,
            // the second data update is skipped without any error.
            if (poiSource == null) {
                // On the first run both sources are added together, built by the helper builders
                // from the two JSON strings.
                style.addSource(geoJsonSource("MIGeoJsonSource") { mainGeoJsonSourceBuilder(poiGeoJsonStr) })
                style.addSource(geoJsonSource("MIGeoJsonSourceNoCollision") { noCollisionGeoJsonSourceBuilder(poiGeoJsonStrNoCollision) })
            } else {
                // Existing sources are looked up again by id and only their data is replaced, so
                // layers bound to those ids stay attached.
                style.getSourceAs<GeoJsonSource>("MIGeoJsonSource")?.data(poiGeoJsonStr)
                style.getSourceAs<GeoJsonSource>("MIGeoJsonSourceNoCollision")?.data(poiGeoJsonStrNoCollision)
            }
            // This is checked only after the sources have been created or updated, inside the same
            // style callback.
            if (fixAutoZoom.element) {
                rendererInstance.querySelectedLocationFeature()
            }
        }
    }
}
