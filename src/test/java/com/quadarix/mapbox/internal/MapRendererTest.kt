/*
 * Drives MapProvider's renderer against a real MapView. setUp syncs the SDK's data set from a
 * local ContentServer, then initializes the map so the style and its layer stack exist. Tests
 * render two view models: a selected booth with a polygon, icon, 2D model and label, and a cafe
 * without collision. They then read the GeoJSON sources, style images, layer properties and zoom
 * expressions back from the style. Tap tests call onMapClick with geographic points and check
 * whether the marker click listener or the route renderer receives them.
 */
package com.quadarix.mapbox.internal

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.backend.ContentServer
import com.quadarix.core.MPCollisionHandling
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPLabelType
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPPoint
import com.quadarix.core.MPPolygonGeometry
import com.quadarix.core.MPViewModel
import com.quadarix.core.MPViewModelPropertyData
import com.quadarix.core.QuadaRixInternal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(AndroidJUnit4::class)
class MapRendererTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = ContentServer(javaClass.getResource("/quadarix/content.json")!!.readText())
    /**
     * Both dispatchers are Unconfined, so coroutines the provider launches start on the calling
     * thread instead of a pool.
     */
    private val provider = MapProvider(MapView(context), Dispatchers.Unconfined, Dispatchers.Unconfined)
    /**
     * This is a getter, so each read fetches the provider's current style; it throws until
     * initializeMap has set one.
     */
    private val style: Style get() = provider.getStyle()!!
    /**
     * One 8 by 8 bitmap serves as both the booth's icon image and its 2D model image.
     */
    private val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
    /**
     * MPPoint takes latitude first, as the later Point.fromLngLat(booth.lng, booth.lat) shows,
     * while the polygon pairs below are longitude first. The polygon's ring closes on its first
     * point.
     */
    private val booth = MPPoint(55.6762, 12.5685)

    private val viewModels = listOf(
        MPViewModel(
            "booth-12", booth,
            MPPolygonGeometry(listOf(listOf(listOf(12.5684, 55.6761), listOf(12.5686, 55.6761), listOf(12.5686, 55.6763), listOf(12.5684, 55.6761)))),
            MPViewModelPropertyData(
                iconId = "booth", label = "Booth 12", isPolygonVisible = true, labelTextSize = 14, labelType = MPLabelType.FLAT,
                model2DImageId = "booth-model", model2DWidthMeters = 4.0, model2DHeightMeters = 2.0, scale = 1.5,
            ),
            image = bitmap, model2DImage = bitmap, isSelected = true,
        ),
        MPViewModel("cafe", MPPoint(55.6760, 12.5688), propertyData = MPViewModelPropertyData(iconId = "cafe", hasCollision = false)),
    )

    @Before
    fun setUp() {
        System.setProperty(QuadaRixInternal.CONTENT_URL_PROPERTY, server.url)
        val sdk = QuadaRixInternal(context, "demo-key", "en")
        val synced = CountDownLatch(1)
        // The data set is synced before the map is initialized. The test waits up to 10 seconds
        // for the sync callback, and assertTrue fails if it never comes.
        sdk.currentDataSetCache!!.getSyncManager().sync(null) { synced.countDown() }
        assertTrue(synced.await(10, SECONDS))
        initializeMap(provider, context, true)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(QuadaRixInternal.CONTENT_URL_PROPERTY)
        // renderAll is a global flag that one test turns on, so it is reset here for the tests
        // that follow.
        MPDebugLog.renderAll = false
    }

    /**
     * The !! makes a missing source fail the test at once instead of yielding no features.
     */
    private fun features(sourceId: String) = style.getSourceAs<GeoJsonSource>(sourceId)!!.features

    private fun render(config: MPMapRendererConfig = MPMapRendererConfig()) = runBlocking {
        // runBlocking waits for the suspending renderViewModels before the assertions read the
        // style.
        provider.mapRenderer!!.renderViewModels(viewModels, config)
    }

    @Test
    fun renderingFillsTheSourcesOfTheLayerStackAndShowsTheSelection() {
        // These are the style's layer ids from bottom to top: a layer named by MapProvider.uuid,
        // then area and floorplan fills and lines, the selection, models and flat labels,
        // extrusions and walls, the route, the POI layers and finally positioning.
        assertEquals(
            listOf(
                MapProvider.uuid.toString(), "areaFillLayer", "areaLineLayer", "floorplanFillLayer", "floorplanLineLayer",
                "selectedFillLayer", "selectedLineLayer", "model2DLayer", "flatLabelLayer", "extrusionLayer", "wallLayer",
                "animatedRouteLayer", "poiLayer", "poiNoCollisionLayer", "routeMarkerLayer", "PositioningCircleLayer",
                "PositioningPoiLayer",
            ),
            style.styleLayerIds,
        )
        // Marking booth-12 as selected before rendering is what makes the info window show its
        // label.
        provider.selectedLocation = "booth-12" to true

        render(MPMapRendererConfig(wallOpacity = 0.5))

        val main = features("MIGeoJsonSource")
        // The booth yields one point and two polygons in the main source. The cafe, with
        // hasCollision false, lands only in the no-collision source.
        assertEquals(listOf("booth-12", "booth-12", "booth-12"), main.map { it.id() })
        assertEquals(listOf("Point", "Polygon", "Polygon"), main.map { it.geometry()!!.type() })
        assertEquals(listOf("cafe"), features("MIGeoJsonSourceNoCollision").map { it.id() })
        // Images are registered under the view model's iconId and model2DImageId.
        assertTrue(style.hasStyleImage("booth") && style.hasStyleImage("booth-model"))
        // The wallOpacity from the config lands on the wall layer's fill-extrusion opacity.
        assertEquals(0.5, (style.getLayer("wallLayer") as FillExtrusionLayer).fillExtrusionOpacity!!, 0.0)
        assertEquals("Booth 12", provider.infoWindow!!.text.toString())
    }

    @Test
    fun sizeCurvesKeepGrowingUpToZoom25() {
        render()
        val point = features("MIGeoJsonSource").first { it.geometry() is Point }
        // Reads a layer property as an expression and evaluates it for the booth's point feature
        // at the given zoom.
        fun size(layer: String, property: String, zoom: Double) =
            ((style.getLayer(layer)!!.layerProperties[property] as Expression).evaluate(point, zoom) as Number).toDouble()

        // The asserted values fit a factor that doubles with each zoom level above 22. The model
        // scale 1.5 becomes 1.5 × 4 = 6 at zoom 24, and the label size 14 becomes 14 × 8 = 112 at
        // zoom 25.
        assertEquals(1.5, size("model2DLayer", "icon-size", 22.0), 1e-9)
        assertEquals(6.0, size("model2DLayer", "icon-size", 24.0), 1e-9)
        assertEquals(14.0 * 8, size("flatLabelLayer", "text-size", 25.0), 1e-9)
        // ZoomInterpolation is evaluated on its own, outside any layer, against the same feature:
        // 14 × 2 = 28 at zoom 23.
        val labelCurve = Expression.interpolate(ZoomInterpolation)
        assertEquals(14.0 * 2, (labelCurve.evaluate(point, 23.0) as Number).toDouble(), 1e-9)
    }

    @Test
    fun collisionHandlingSetsThePoiLayerFlags() {
        // REMOVE_ICON_FIRST makes only the icon optional and forbids overlap for both icon and
        // text.
        render(MPMapRendererConfig(collision = MPCollisionHandling.REMOVE_ICON_FIRST))
        val poiLayer = style.getLayer("poiLayer") as SymbolLayer
        assertEquals(listOf(true, false, false, false), listOf(poiLayer.iconOptional, poiLayer.textOptional, poiLayer.iconAllowOverlap, poiLayer.textAllowOverlap))

        // With renderAll on, REMOVE_ICON_AND_LABEL lets icon and text overlap. The layer object
        // fetched earlier is read again after this second render.
        MPDebugLog.renderAll = true
        render(MPMapRendererConfig(collision = MPCollisionHandling.REMOVE_ICON_AND_LABEL))
        assertEquals(listOf(true, true), listOf(poiLayer.iconAllowOverlap, poiLayer.textAllowOverlap))
    }

    @Test
    fun tapOnAMarkerReachesTheClickListenerOrTheRouteRenderer() {
        render()
        val tap = Point.fromLngLat(booth.lng, booth.lat)
        // Centering at zoom 20 puts the booth under the tap point, so a rendered feature is hit.
        provider.mapboxMap!!.setCamera(CameraOptions.Builder().center(tap).zoom(20.0).build())
        val clicked = mutableListOf<String>()
        provider.markerClickListener = OnMarkerClickListener { clicked += it.id; true }

        assertTrue(provider.onMapClick(tap))
        assertEquals(listOf("booth-12"), clicked)
        // The cafe has no collision: the rendered collection holds empty entries for it, ahead of the booth's model.
        assertTrue(provider.onMapClick(Point.fromLngLat(12.5688, 55.6760)))
        assertEquals(listOf("booth-12", "cafe"), clicked)
        // A tap far from both markers hits nothing, and onMapClick returns false.
        assertFalse(provider.onMapClick(Point.fromLngLat(12.60, 55.70)))

        val routeClicks = mutableListOf<Boolean>()
        // Once a route renderer exists and the start marker is booth-12, tapping the booth goes to
        // the route renderer with true. The marker listener is not called, as the unchanged
        // clicked list shows.
        provider.routeRenderer = MPRouteRenderer { routeClicks += it }
        provider.startMarkerId = "booth-12"
        assertTrue(provider.onMapClick(tap))
        assertEquals(listOf(true), routeClicks)
        assertEquals(listOf("booth-12", "cafe"), clicked)
    }
}
