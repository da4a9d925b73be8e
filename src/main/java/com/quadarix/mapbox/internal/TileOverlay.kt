/*
 * Adds one raster tile overlay to the map style, and can later show, hide or remove it. On
 * construction it asks the map provider for the style and adds a raster source and a raster layer,
 * both named by a random UUID. The tile URL comes from the provider's URL template, or from a
 * local file path when offline tiles exist. The source and layer are kept in fields that remove
 * and clearTileCache set back to null. setVisible changes the layer's opacity only while that
 * layer is in the current style.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.TileSet
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.types.StyleTransition
import com.quadarix.core.models.MPITileOverlay
import com.quadarix.core.models.MPTileOverlayOptions

import java.util.Collections
import java.util.UUID
import kotlin.math.abs

internal class TileOverlay(private val map: MapProvider, private val options: MPTileOverlayOptions) :
    MPITileOverlay {
    /**
     * Its string is both the source id and the layer id, which is how the later calls find what
     * was added.
     */
    private val uuid: UUID = UUID.randomUUID()
    private var rasterSource: RasterSource? = null
    private var rasterLayer: RasterLayer? = null
    private var visible = true
    private val tileSize = 512L
    private val transitionDuration = 200L
    /**
     * Added to the floor-based index in addOverlayToStyle to place the layer in the style's layer
     * stack.
     */
    private val layerOffset = 100

    companion object {
        private fun addOverlayToStyle(tileOverlay: TileOverlay, style: Style) {
            val sourceLayerId = tileOverlay.uuid.toString()
            // Returning early stops a second call for the same overlay from adding a duplicate
            // layer.
            if (style.styleLayerExists(sourceLayerId)) {
                return
            }

            val tileSetVersionNumber = tileOverlay.options.tileProvider.tileSetVersion
            // Example: with tileSetVersion 15, a segment "/3/" becomes "/15/". Then "{style}"
            // becomes the map style plus "_X2", and "{floor}" becomes the floor index.
            var tilesUrlTemplate = tileOverlay.options.tileProvider.tilesUrlTemplate

            // Replace the version number with the tileSetVersion, then the style, then the floor number
            tilesUrlTemplate =
                tilesUrlTemplate.replace(Regex("/([0-9])+/"), "/" + tileSetVersionNumber + "/")
            tilesUrlTemplate =
                tilesUrlTemplate.replace("{style}", tileOverlay.options.tileProvider.mapStyle + "_X2")
            tilesUrlTemplate = tilesUrlTemplate.replace("{floor}", tileOverlay.options.tileProvider.floorIndex.toString())

            val tileUrl: String
            // With offline tiles the URL points to a PNG file under localTilesPath. For version 15
            // and floor 2 the file name is "/v15_l2_z{z}_x{x}_y{y}.png", with z, x and y left for
            // the map to fill.
            if (tileOverlay.options.tileProvider.hasOfflineTiles()) {
                // Construct the cache file name from the version, floor and tile coordinates
                var tileFileName = "/" +
                        "v" + "{version}" +
                        "_l" + "{floor}" +
                        "_z" + "{z}" +
                        "_x" + "{x}" +
                        "_y" + "{y}" +
                        ".png"

                tileFileName = tileFileName.replace("{version}", tileOverlay.options.tileProvider.tileSetVersion.toString())
                tileFileName = tileFileName.replace("{style}", tileOverlay.options.tileProvider.mapStyle + "_X2")
                tileFileName = tileFileName.replace("{floor}", tileOverlay.options.tileProvider.floorIndex.toString())
                tileUrl = "file://" + tileOverlay.options.tileProvider.localTilesPath + tileFileName
            } else {
                tileUrl = tilesUrlTemplate
            }
            val tilesList: List<String> = Collections.singletonList(tileUrl)
            // Wraps the single URL in a TileJSON 2.1.0 tile set, and the map fills in {z}, {x} and
            // {y} for each tile it requests.
            val tileSet = TileSet.Builder("{\"tilejson\": \"2.1.0\"}", tilesList).build()

            if (style.styleSourceExists(sourceLayerId) && style.styleLayerExists(sourceLayerId)) {
                return
            }

            tileOverlay.rasterSource = RasterSource.Builder(sourceLayerId)
                .tileSet(tileSet)
                .tileSize(tileOverlay.tileSize)
                .build()
            tileOverlay.rasterSource?.volatile(true)
            // The source must be in the style before the layer that reads it is added.
            style.addSource(tileOverlay.rasterSource!!)

            tileOverlay.rasterLayer = RasterLayer(sourceLayerId, sourceLayerId)

            /**
             * Set the animation smoothness when switching between layers.
             */
            tileOverlay.rasterLayer!!.rasterOpacityTransition(
                StyleTransition.Builder().duration(tileOverlay.transitionDuration).build()
            )
            // Position is the absolute floor index modulo 10, plus 100. Floor -2 gives 102 and
            // floor 13 gives 103, so floors 3 and 13 share the same slot.
            style.addLayerAt(
                tileOverlay.rasterLayer!!,
                abs(tileOverlay.options.tileProvider.floorIndex) % 10 + tileOverlay.layerOffset
            )
        }
    }

    init {
        // Style work runs in the getStyle callback, so rasterSource and rasterLayer stay null
        // until it has run.
        map.getStyle { style -> addOverlayToStyle(this, style) }
    }

    override fun clearTileCache() {
        // Removes only the layer and leaves the source in place. remove calls this first because a
        // source cannot be removed while a layer still uses it.
        map.getStyle()?.removeStyleLayer(uuid.toString())
        rasterLayer = null
    }

    override fun remove() {
        clearTileCache()
        map.getStyle()?.removeStyleSource(uuid.toString())
        rasterSource = null
    }

    override fun setVisible(visible: Boolean) {
        val style = map.getStyle()
        if (style != null) {
            val layer = rasterLayer
            // If no layer was added, or it is gone from the style, the call does nothing and the
            // stored flag keeps its old value.
            if (layer != null && style.getLayer(layer.layerId) != null) {
                this.visible = visible
                // Switches opacity between 1 and 0 instead of removing the layer, so the change
                // fades over the 200 ms transition.
                if (visible) {
                    rasterLayer?.rasterOpacity(1.0)
                } else {
                    rasterLayer?.rasterOpacity(0.0)
                }
            }
        }
    }

    override fun isVisible(): Boolean {
        return visible
    }
}
