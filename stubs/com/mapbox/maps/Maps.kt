// Stand-in for the Mapbox Maps SDK v10 map, style and view (com.mapbox.maps:android, not served). The map
// renders nothing: it keeps the style's layers, sources and images in memory, a camera (centre, zoom, max-zoom
// bounds) with a web-mercator pixel projection, and answers feature queries from the GeoJSON sources (points
// within a few pixels, polygons containing the point, layer filters applied). Styles load at once.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.observable.eventdata.SourceDataLoadedEventData
import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListener
import com.mapbox.maps.plugin.scalebar.SCALEBAR_PLUGIN_ID
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.turf.TurfJoins
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapView(context: Context) : FrameLayout(context), MapPluginProviderDelegate {
  private val mapboxMap = MapboxMap()
  private val scaleBar = ScaleBarPlugin()
  var isDestroyed = false
    private set

  fun getMapboxMap(): MapboxMap = mapboxMap

  /**
   * In this stub, any id other than the scale bar's gives null, while the real MapView also serves
   * its other built-in plugins, such as gestures and the compass.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getPlugin(id: String): T? = if (id == SCALEBAR_PLUGIN_ID) scaleBar as T else null

  /**
   * Here onDestroy only sets the flag; the real MapView also tears down its renderer and plugins.
   */
  fun onDestroy() {
    isDestroyed = true
  }
}

class Style internal constructor(private val map: MapboxMap, val styleURI: String) {
  internal val styleLayers = mutableListOf<Layer>()
  private val sources = LinkedHashMap<String, Source>()
  private val images = LinkedHashMap<String, Bitmap>()

  fun interface OnStyleLoaded {
    fun onStyleLoaded(style: Style)
  }

  val styleLayerIds: List<String> get() = styleLayers.map { it.layerId }
  val styleSourceIds: List<String> get() = sources.keys.toList()

  fun styleLayerExists(layerId: String) = styleLayers.any { it.layerId == layerId }
  fun styleSourceExists(sourceId: String) = sources.containsKey(sourceId)
  fun hasStyleImage(imageId: String) = images.containsKey(imageId)
  fun getStyleImage(imageId: String): Bitmap? = images[imageId]

  fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
    images[imageId] = bitmap
    return ExpectedFactory.createNone()
  }

  fun removeStyleImage(imageId: String): Expected<String, None> =
    if (images.remove(imageId) != null) ExpectedFactory.createNone() else ExpectedFactory.createError("Image $imageId not found")

  fun removeStyleLayer(layerId: String): Expected<String, None> =
    if (styleLayers.removeAll { it.layerId == layerId }) ExpectedFactory.createNone() else ExpectedFactory.createError("Layer $layerId not found")

  /** As on the real map, a source still used by a layer stays. */
  fun removeStyleSource(sourceId: String): Expected<String, None> = when {
    styleLayers.any { it.sourceId == sourceId } -> ExpectedFactory.createError("Source $sourceId is in use")
    sources.remove(sourceId) != null -> ExpectedFactory.createNone()
    else -> ExpectedFactory.createError("Source $sourceId not found")
  }

  fun addStyleLayer(layer: Layer, index: Int?) {
    check(!styleLayerExists(layer.layerId)) { "Add layer failed: layer ${layer.layerId} already exists" }
    styleLayers.add((index ?: styleLayers.size).coerceIn(0, styleLayers.size), layer)
  }

  fun addStyleSource(source: Source) {
    check(!styleSourceExists(source.sourceId)) { "Add source failed: source ${source.sourceId} already exists" }
    sources[source.sourceId] = source
  }

  fun getStyleSource(sourceId: String): Source? = sources[sourceId]

  internal fun sourceDataLoaded(sourceId: String) = map.sourceDataLoaded(sourceId)
}

class ScreenCoordinate(val x: Double, val y: Double)

class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
  class Builder {
    private var center: Point? = null
    private var zoom: Double? = null
    fun center(value: Point) = apply { center = value }
    fun zoom(value: Double) = apply { zoom = value }
    fun build() = CameraOptions(center, zoom)
  }
}

class CameraState(val center: Point, val zoom: Double)

class CameraBoundsOptions private constructor(val minZoom: Double?, val maxZoom: Double?) {
  class Builder {
    private var minZoom: Double? = null
    private var maxZoom: Double? = null
    fun minZoom(value: Double) = apply { minZoom = value }
    fun maxZoom(value: Double) = apply { maxZoom = value }
    fun build() = CameraBoundsOptions(minZoom, maxZoom)
  }
}

class CameraBounds(val minZoom: Double, val maxZoom: Double)

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)
class SourceQueryOptions(val sourceLayerIds: List<String>?, val filter: Value)
class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value?)

fun interface QueryFeaturesCallback {
  fun run(features: Expected<String, List<QueriedFeature>>)
}

class MapboxMap internal constructor() {
  private var style: Style? = null
  private val pendingStyleCallbacks = mutableListOf<Style.OnStyleLoaded>()
  private val sourceListeners = mutableListOf<OnSourceDataLoadedListener>()
  private val imageUnusedListeners = mutableListOf<OnStyleImageUnusedListener>()
  private var bounds = CameraBounds(0.0, 22.0)
  var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
    private set

  fun getStyle(): Style? = style

  fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
    style?.let { onStyleLoaded.onStyleLoaded(it) } ?: pendingStyleCallbacks.add(onStyleLoaded)
  }

  /**
   * In this stub the style is applied and every callback runs before this returns; the real map
   * fetches the style URI and calls back later.
   */
  fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
    val loaded = Style(this, styleUri)
    style = loaded
    onStyleLoaded.onStyleLoaded(loaded)
    pendingStyleCallbacks.toList().also { pendingStyleCallbacks.clear() }.forEach { it.onStyleLoaded(loaded) }
  }

  fun addOnSourceDataLoadedListener(listener: OnSourceDataLoadedListener) {
    sourceListeners.add(listener)
  }

  fun addOnStyleImageUnusedListener(listener: OnStyleImageUnusedListener) {
    imageUnusedListeners.add(listener)
  }

  /** Reports an image that no layer uses any more, as the renderer does. */
  fun styleImageUnused(imageId: String) =
    imageUnusedListeners.toList().forEach { it.onStyleImageUnused(StyleImageUnusedEventData(imageId)) }

  internal fun sourceDataLoaded(sourceId: String) =
    sourceListeners.toList().forEach { it.onSourceDataLoaded(SourceDataLoadedEventData(sourceId, true)) }

  fun setBounds(options: CameraBoundsOptions) {
    bounds = CameraBounds(options.minZoom ?: bounds.minZoom, options.maxZoom ?: bounds.maxZoom)
    setCamera(CameraOptions.Builder().build())
  }

  fun getBounds() = bounds

  fun setCamera(options: CameraOptions) {
    cameraState = CameraState(
      options.center ?: cameraState.center,
      (options.zoom ?: cameraState.zoom).coerceIn(bounds.minZoom, bounds.maxZoom),
    )
  }

  private fun worldPixel(point: Point): Pair<Double, Double> {
    val size = 512.0 * 2.0.pow(cameraState.zoom)
    val x = (point.longitude() + 180) / 360 * size
    val y = (1 - ln(tan(PI / 4 + Math.toRadians(point.latitude()) / 2)) / PI) / 2 * size
    return x to y
  }

  /** Pixel of [point], with the camera centre at pixel (0, 0). */
  fun pixelForCoordinate(point: Point): ScreenCoordinate {
    // The real map measures screen pixels from the view's top-left corner, not from the camera
    // centre, so values from this and coordinateForPixel do not match its output.
    val (x, y) = worldPixel(point)
    val (cx, cy) = worldPixel(cameraState.center)
    return ScreenCoordinate(x - cx, y - cy)
  }

  fun coordinateForPixel(pixel: ScreenCoordinate): Point {
    val size = 512.0 * 2.0.pow(cameraState.zoom)
    val (cx, cy) = worldPixel(cameraState.center)
    val x = pixel.x + cx
    val y = pixel.y + cy
    val lng = x / size * 360 - 180
    val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / size))) - PI / 2)
    return Point.fromLngLat(lng, lat)
  }

  /**
   * The callback runs before this returns in this stub, unlike the real map's asynchronous query.
   */
  fun querySourceFeatures(sourceId: String, options: SourceQueryOptions, callback: QueryFeaturesCallback) {
    val source = style?.getStyleSource(sourceId) as? GeoJsonSource
    val filter = options.filter as? Expression
    val found = source?.features.orEmpty()
      .filter { filter == null || filter.evaluate(it, cameraState.zoom) == true }
      .map { QueriedFeature(it, sourceId, null, null) }
    callback.run(ExpectedFactory.createValue(found))
  }

  /** Features of the given layers (topmost first) drawn at the pixel. */
  fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryFeaturesCallback) {
    // The callback runs before this returns, and options.filter is never applied; the real map
    // answers asynchronously and filters the results by that expression.
    val currentStyle = style ?: return callback.run(ExpectedFactory.createError("Style is not loaded"))
    val pixel = geometry.screenCoordinate
    val point = coordinateForPixel(pixel)
    val found = currentStyle.styleLayers.reversed()
      .filter { options.layerIds == null || it.layerId in options.layerIds }
      .flatMap { layer ->
        val source = currentStyle.getStyleSource(layer.sourceId ?: "") as? GeoJsonSource
        source?.features.orEmpty()
          .filter { layer.filter?.evaluate(it, cameraState.zoom) ?: true == true }
          .filter { hit(it, point, pixel) }
          .map { QueriedFeature(it, source!!.sourceId, null, null) }
      }
    callback.run(ExpectedFactory.createValue(found))
  }

  private fun hit(feature: Feature, point: Point, pixel: ScreenCoordinate) = when (val g = feature.geometry()) {
    is Point -> pixelForCoordinate(g).let { hypot(it.x - pixel.x, it.y - pixel.y) <= TOUCH_RADIUS_PX }
    is Polygon -> TurfJoins.inside(point, g)
    is MultiPolygon -> TurfJoins.inside(point, g)
    else -> false
  }

  private companion object {
    const val TOUCH_RADIUS_PX = 16.0
  }
}
