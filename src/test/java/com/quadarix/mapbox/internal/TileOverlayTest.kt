/*
 * Checks TileOverlay on a map that each test instance initializes in its field initializer.
 * Building an overlay adds one raster source and one layer under a shared id, with a tile URL
 * built from the MPTileProvider template, either online or from a download directory. Hiding works
 * through raster opacity, and remove drops both layer and source. The last test checks the two max
 * zoom helpers against the camera.
 */
package com.quadarix.mapbox.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.quadarix.core.models.MPTileOverlayOptions
import com.quadarix.core.models.MPTileProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.nio.file.Files

@RunWith(AndroidJUnit4::class)
class TileOverlayTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val provider = MapProvider(MapView(context), Dispatchers.Unconfined, Dispatchers.Unconfined)
        .also { initializeMap(it, context, true) }
    private val style get() = provider.getStyle()!!
    private val template = "https://tiles.invalid/3/{style}/{floor}/{z}/{x}/{y}.png"

    private fun tiles(): List<String> {
        // single finds the one layer whose id also names a raster source and throws if there are
        // none or several, so each test may build only one overlay.
        val layer = style.styleLayerIds.single { style.getStyleSource(it) is RasterSource }
        return (style.getStyleSource(layer) as RasterSource).tileSet!!.tiles
    }

    @Test
    fun floorOverlayShowsOnlineTilesAndCanBeHiddenAndRemoved() {
        val overlay = TileOverlay(provider, MPTileOverlayOptions(MPTileProvider(template, 7, "dark", 12)))

        // Compared with the template, 7 takes the place of 3, {style} becomes dark with a suffix,
        // and {floor} becomes 12. {z}, {x} and {y} are left for the map to fill.
        assertEquals(listOf("https://tiles.invalid/7/dark_X2/12/{z}/{x}/{y}.png"), tiles())
        val layerId = style.styleLayerIds.single { style.getStyleSource(it) is RasterSource }
        assertTrue(overlay.isVisible())

        overlay.setVisible(false)
        // Hiding keeps the layer and sets its raster opacity to 0.
        assertEquals(0.0, (style.getLayer(layerId) as RasterLayer).rasterOpacity!!, 0.0)
        assertFalse(overlay.isVisible())

        overlay.remove()
        // The layer and source share the id, so both are checked after remove.
        assertFalse(style.styleLayerExists(layerId) || style.styleSourceExists(layerId))
    }

    @Test
    fun downloadedTilesAreReadFromTheirDirectory() {
        val directory = Files.createTempDirectory("tiles").toFile()
        TileOverlay(provider, MPTileOverlayOptions(MPTileProvider(template, 4, "dark", 1, directory.path)))

        assertEquals(listOf("file://${directory.path}/v4_l1_z{z}_x{x}_y{y}.png"), tiles())
    }

    @Test
    fun maxZoomCapsTheCamera() {
        val map = provider.mapboxMap!!
        setMaxZoom21(provider)
        // Zoom 24 is requested both times: the 21 cap clamps it, while the 25 cap leaves it at 24.
        map.setCamera(CameraOptions.Builder().zoom(24.0).build())
        assertEquals(21.0, map.cameraState.zoom, 0.0)

        setMaxZoom25(provider)
        map.setCamera(CameraOptions.Builder().zoom(24.0).build())
        assertEquals(24.0, map.cameraState.zoom, 0.0)
    }
}
