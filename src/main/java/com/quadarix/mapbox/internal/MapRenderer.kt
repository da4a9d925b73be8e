/*
 * Builds the map's layer stack once a style is ready, and turns view models into GeoJSON features
 * for that stack. At construction it asks the provider for the style and installs each layer above
 * the one before it, which fixes the draw order. It also starts listening for style images the map
 * no longer uses. renderViewModels first builds point, 2D-model, polygon, wall, extrusion and
 * floorplan features. It then writes the wall, extrusion and floorplan sources on the main
 * dispatcher, syncs style images through updateIcons, and passes the two POI collections to
 * RenderViewModelsStyleUpdate. loadedImageIds, guarded by imageIdsLock, is the shared record of
 * image ids taken to be on the style.
 */
package com.quadarix.mapbox.internal

import android.content.res.Resources
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.SourceQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.eventdata.SourceDataLoadedEventData
import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchScale
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.layers.properties.generated.TextPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextRotationAlignment
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.quadarix.core.MPLabelType
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPMultiPolygonGeometry
import com.quadarix.core.MPPolygonGeometry
import com.quadarix.core.MPViewModel
import com.quadarix.core.QuadaRix
import com.quadarix.mapbox.attributes.GeneralAttributes
import com.quadarix.mapbox.converters.toPoint
import com.mapbox.turf.TurfMeasurement
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin

/**
 * Holds expression fragments for map layers, keyed by the feature property names they read.
 * Installs the SDK's layer stack on the map's style and draws view models into its sources.
 */
class MapRenderer(
  private val mMap: MapboxMap,
  private val mProvider: MapProvider,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
  defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Each Getter fragment emits only the property name as a string literal, with no get around
     * it, so it yields the feature's value only when the builder it runs in wraps it in get.
     */
    val strokeColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeColor")
    }

    val strokeWidthGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeWidth")
    }

    val strokeOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeOpacity")
    }

    val strokeSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    /**
     * Unlike the plain getters, this fragment already wraps the name in get, so it yields the
     * feature's value directly.
     */
    val iconImageExpression: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("model2DImageID") }
    }

    val model2DSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    val model2DBearingGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("model2DBearing")
    }

    /**
     * Exponential base 2 between zoom stops doubles the value per zoom level. For a model2DScale
     * of 1.5, zoom 22 gives 1.5 and zoom 24 gives 6.0. At zoom 21 the factor is (2^21-1)/(2^22-1),
     * about 0.5, which gives about 0.75.
     */
    val modelScaleExpression: Expression.InterpolatorBuilder.() -> Unit = {
        exponential { literal(2.0) }
        zoom()
        stop { literal(0.0); literal(0.0) }
        stop { literal(22.0); get { literal("model2DScale") } }
        stop { literal(23.0); product { literal(2.0); get { literal("model2DScale") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("model2DScale") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("model2DScale") } } }
    }

    val iconOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("iconOpacity")
    }

    val iconPlacementGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("iconPlacement")
    }

    // Floating labels show their text, all other label types show nothing
    val formatLabelExpression: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("labelType") }
        literal(MPLabelType.FLOATING.typeValue)
        get { literal("formattedLabel") }
        literal("")
    }

    val labelSizeGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelSize")
    }

    val LabelHaloBlurGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelHaloBlur")
    }

    val LabelHaloWidthGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelHaloWidth")
    }

    val labelSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    val LabelHaloColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelHaloColor")
    }

    val labelColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelColor")
    }

    val labelOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelOpacity")
    }

    // A value of 0 is replaced by a very large width
    val zoomRangeMatch: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("labelMinWidth") }
        literal(0.0)
        literal(9.999999999E9)
        get { literal("labelMaxWidth") }
    }

    val labelAnchorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelAnchor")
    }

    /**
     * The key is spelled labelOffSet with a capital S, matching the property written in
     * createFeatureFromViewModel; both must change together.
     */
    val labelOffsetGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelOffSet")
    }

    val iconIdImageExpression: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("iconId") }
    }

    /**
     * Same doubling-per-zoom curve as modelScaleExpression, but it reads the property z, so it
     * only works on features that carry z.
     */
    val labelZoomInterpolator: Expression.InterpolatorBuilder.() -> Unit = {
        exponential { literal(2.0) }
        zoom()
        stop { literal(0.0); literal(0.0) }
        stop { literal(22.0); get { literal("z") } }
        stop { literal(23.0); product { literal(2.0); get { literal("z") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("z") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("z") } } }
    }

    /**
     * Supplies the two operands, the feature's labelType and the flat type value, for an eq
     * comparison.
     */
    val flatLabelCondition: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("labelType") }
        literal(MPLabelType.FLAT.typeValue)
    }

    val formattedLabelGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("formattedLabel")
    }

    /**
     * Reads the same keys as the stroke getters above, because polygon features store their stroke
     * under strokeWidth, strokeOpacity and sortKey.
     */
    val polygonStrokeWidthGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeWidth")
    }

    val polygonStrokeOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeOpacity")
    }

    val polygonSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    val fillColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("fillColor")
    }

    val fillOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("fillOpacity")
    }

  /**
   * Set on each renderViewModels call to the collision, 2D-model and polygon features. The
   * no-collision POI features are not included.
   */
  internal var mCurrentFeatureCollection: FeatureCollection? = null

  /**
   * Every id added here is reserved before its bitmap is added to the style. Ids are dropped again
   * when updateIcons no longer needs them or the map reports them unused.
   */
  internal var loadedImageIds = HashSet<String>()
  /**
   * Guards every read and write of loadedImageIds, because updateIcons and the unused-image
   * listener can touch the set from different coroutines.
   */
  internal val imageIdsLock = Any()
  internal val mapProvider: MapProvider get() = mProvider

  init {
    // Layers are installed only when the provider hands back a style, so nothing is drawn until
    // that callback runs.
    mProvider.getStyle { style -> initStyleLayers(style) }

    // Keeps loadedImageIds in step when the map evicts an image, so a later updateIcons call adds
    // it again.
    mMap.addOnStyleImageUnusedListener { eventData ->
      onStyleImageUnused(eventData)
    }
  }

  /**
   * Each layer is added only if its id is absent, so calling this again on the same style adds no
   * duplicates. Each addLayerAbove names the layer added just before it, so reordering these
   * blocks changes which layer is drawn on top. A block that names a layer not yet added breaks
   * the chain.
   */
  private fun initStyleLayers(style: Style) {
    // A random id means each call creates a fresh layer, so the existence check below never
    // matches an earlier one.
    val lineLayer = LineLayer(MapProvider.uuid.toString(), "notImportant")
    if (!style.styleLayerExists(lineLayer.layerId)) {
      style.addLayer(lineLayer)
    }

    // areaFillLayer is added with plain addLayer and every later layer stacks above it. Fill
    // colour, opacity and sort order all come from per-feature properties.
    val fillLayer = FillLayer("areaFillLayer", "MIGeoJsonSource").apply {
      fillColor(get { literal("fillColor") })
      fillOpacity(get { literal("fillOpacity") })
      fillSortKey(get { literal("sortKey") })
    }
    if (!style.styleLayerExists(fillLayer.layerId)) {
      style.addLayer(fillLayer)
    }

    val areaLineLayer = LineLayer("areaLineLayer", "MIGeoJsonSource").apply {
      lineColor(get { literal("strokeColor") })
      lineWidth(get { literal("strokeWidth") })
      lineOpacity(get { literal("strokeOpacity") })
      lineSortKey(get { literal("sortKey") })
      lineJoin(LineJoin.ROUND)
    }
    if (!style.styleLayerExists(areaLineLayer.layerId)) {
      style.addLayerAbove(areaLineLayer, "areaFillLayer")
    }

    val floorplanFillLayer = FillLayer("floorplanFillLayer", "floorplanSource").apply {
      fillColor(get { literal("fillColor") })
      fillOpacity(get { literal("fillOpacity") })
    }
    if (!style.styleLayerExists(floorplanFillLayer.layerId)) {
      style.addLayerAbove(floorplanFillLayer, "areaLineLayer")
    }

    val floorplanLineLayer = LineLayer("floorplanLineLayer", "floorplanSource").apply {
      lineColor(get { literal("strokeColor") })
      lineWidth(get { literal("strokeWidth") })
      lineOpacity(get { literal("strokeOpacity") })
      lineSortKey(get { literal("sortKey") })
      lineJoin(LineJoin.ROUND)
    }
    if (!style.styleLayerExists(floorplanLineLayer.layerId)) {
      style.addLayerAbove(floorplanLineLayer, "floorplanFillLayer")
    }

    // The selection layers set no paint properties here, so they draw with style defaults unless
    // their paint is set later.
    val selectedFillLayer = FillLayer("selectedFillLayer", "selectionGeoJsonSource")
    if (!style.styleLayerExists(selectedFillLayer.layerId)) {
      style.addLayerAbove(selectedFillLayer, "floorplanLineLayer")
    }

    val selectedLineLayer = LineLayer("selectedLineLayer", "selectionGeoJsonSource")
    if (!style.styleLayerExists(selectedLineLayer.layerId)) {
      style.addLayerAbove(selectedLineLayer, "selectedFillLayer")
    }

    // Draws 2D model images rotated with the map by model2DBearing. Overlap and ignore-placement
    // are on so that models are never hidden by collisions with other symbols.
    val model2DLayer = SymbolLayer("model2DLayer", "MIGeoJsonSource").apply {
      iconImage(Expression.image { get { literal("model2DImageId") } })
      iconOptional(false)
      iconIgnorePlacement(true)
      symbolSortKey(get { literal("sortKey") })
      iconAllowOverlap(true)
      iconRotate(get { literal("model2DBearing") })
      iconRotationAlignment(IconRotationAlignment.MAP)
      // Scales with the map so that the image keeps its size in meters
      iconSize(interpolate {
        // With model2DScale 0.8: zoom 22 gives 0.8, zoom 23 gives 1.6 and zoom 25 gives 6.4,
        // doubling per zoom level just as the map's ground scale does.
        exponential { literal(2.0) }
        zoom()
        stop {
          literal(0.0)
          literal(0.0)
        }
        stop {
          literal(22.0)
          get { literal("model2DScale") }
        }
        stop { literal(23.0); product { literal(2.0); get { literal("model2DScale") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("model2DScale") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("model2DScale") } } }
      })
      iconOpacity(1.0)
      iconPitchAlignment(IconPitchAlignment.MAP)
    }

    if (!style.styleLayerExists(model2DLayer.layerId)) {
      style.addLayerAbove(model2DLayer, "selectedLineLayer")
    }

    val floatingTextLayer = SymbolLayer("flatLabelLayer", "MIGeoJsonSource").apply {
      // Only features whose labelType equals flat get this layer, which lays their text on the map
      // plane and rotates it by labelBearing.
      filter(eq {
        get { literal("labelType") }
        literal("flat")
      })
      textAllowOverlap(true)
      textFont(listOf("Open Sans Bold", "Arial Unicode MS Regular"))
      textLetterSpacing(-0.01)
      textField(get { literal("formattedLabel") })
      // A labelMaxWidth of 0 becomes 10, and any other value is used as is.
      textMaxWidth(match {
        get { literal("labelMaxWidth") }
        literal(0)
        literal(10)
        get { literal("labelMaxWidth") }
      })
      textAnchor(TextAnchor.CENTER)
      textJustify(TextJustify.CENTER)
      textHaloBlur(get { literal("labelHaloBlur") })
      textHaloWidth(get { literal("labelHaloWidth") })
      textHaloColor(get { literal("labelHaloColor") })
      textColor(get { literal("labelColor") })
      textOpacity(get { literal("labelOpacity") })
      symbolSortKey(get { literal("sortKey") })
      // Flat labels scale with the map
      textSize(interpolate {
        exponential { literal(2.0) }
        zoom()
        stop {
          literal(0.0)
          literal(0.0)
        }
        stop {
          literal(22.0)
          get { literal("labelSize") }
        }
        stop { literal(23.0); product { literal(2.0); get { literal("labelSize") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("labelSize") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("labelSize") } } }
      })
      textPitchAlignment(TextPitchAlignment.MAP)
      textRotationAlignment(TextRotationAlignment.MAP)
      symbolPlacement(SymbolPlacement.POINT)
      textRotate(Expression.get { literal("labelBearing") })
    }
    if (!style.styleLayerExists(floatingTextLayer.layerId)) {
      style.addLayerAbove(floatingTextLayer, "model2DLayer")
    }

    val extrusionLayer = FillExtrusionLayer("extrusionLayer", "extrusionSource").apply {
      // Only features whose type property is extrusion are drawn here. renderViewModels writes
      // that value on every feature it puts into extrusionSource.
      filter(Expression.eq(get("type"), literal("extrusion")))
      fillExtrusionColor(get { literal("color") })
      fillExtrusionHeight(get { literal("height") })
    }
    if (!style.styleLayerExists(extrusionLayer.layerId)) {
      style.addLayerAbove(extrusionLayer, "flatLabelLayer")
    }

    val wallLayer = FillExtrusionLayer("wallLayer", "wallSource").apply {
      // Matches the type value wall that renderViewModels writes on wall features.
      filter(Expression.eq(get("type"), literal("wall")))
      fillExtrusionColor(get { literal("color") })
      fillExtrusionHeight(get { literal("height") })
    }
    if (!style.styleLayerExists(wallLayer.layerId)) {
      style.addLayerAbove(wallLayer, "extrusionLayer")
    }

    // Only width, join and cap are set, so colour and the data come from whoever fills
    // ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE.
    val animatedRouteLayer = LineLayer("animatedRouteLayer", "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE").apply {
      lineWidth(5.0)
      lineJoin(LineJoin.ROUND)
      lineCap(LineCap.ROUND)
    }
    if (!style.styleLayerExists(animatedRouteLayer.layerId)) {
      style.addLayerAbove(animatedRouteLayer, "wallLayer")
    }

    val poiLayer = SymbolLayer("poiLayer", "MIGeoJsonSource").apply {
      // hasMarker is compared with the string true rather than a boolean. That is why
      // createFeatureFromViewModel writes it as a string, and the two must stay in step.
      filter(Expression.eq(get("hasMarker"), literal("true")))
      iconImage(Expression.image { get { literal("iconId") } })
      iconOpacity(get { literal("iconOpacity") })
      iconAnchor(get { literal("iconPlacement") })
      // Flat labels get empty text here because flatLabelLayer already draws them. Every other
      // label type shows formattedLabel next to the icon.
      textField(match {
        get { literal("labelType") }
        literal("flat")
        literal("")
        get { literal("formattedLabel") }
      })
      textSize(get { literal("labelSize") })
      textFont(listOf("Open Sans Bold", "Arial Unicode MS Regular"))
      textLetterSpacing(-0.01)
      textHaloBlur(get { literal("labelHaloBlur") })
      textHaloWidth(get { literal("labelHaloWidth") })
      textHaloColor(get { literal("labelHaloColor") })
      textColor(get { literal("labelColor") })
      textOpacity(get { literal("labelOpacity") })
      symbolSortKey(get { literal("sortKey") })
      textMaxWidth(match {
        get { literal("labelMaxWidth") }
        literal(0)
        literal(10)
        get { literal("labelMaxWidth") }
      })
      textAnchor(get { literal("labelAnchor") })
      textJustify(TextJustify.LEFT)
      textOffset(get { literal("labelOffSet") })
    }
    if (!style.styleLayerExists(poiLayer.layerId)) {
      style.addLayerAbove(poiLayer, "animatedRouteLayer")
    }

    // Takes the same settings as poiLayer but reads the separate no-collision source and has no
    // hasMarker filter. Overlap is allowed and icon and text are both required, so these symbols
    // always show together.
    val poiNoCollisionLayer = SymbolLayer("poiNoCollisionLayer", "MIGeoJsonSourceNoCollision").apply {
      iconImage(Expression.image { get { literal("iconId") } })
      iconOpacity(get { literal("iconOpacity") })
      iconAnchor(get { literal("iconPlacement") })
      textField(match {
        get { literal("labelType") }
        literal("flat")
        literal("")
        get { literal("formattedLabel") }
      })
      textSize(get { literal("labelSize") })
      textFont(listOf("Open Sans Bold", "Arial Unicode MS Regular"))
      textLetterSpacing(-0.01)
      textHaloBlur(get { literal("labelHaloBlur") })
      textHaloWidth(get { literal("labelHaloWidth") })
      textHaloColor(get { literal("labelHaloColor") })
      textColor(get { literal("labelColor") })
      textOpacity(get { literal("labelOpacity") })
      symbolSortKey(get { literal("sortKey") })
      textMaxWidth(match {
        get { literal("labelMaxWidth") }
        literal(0)
        literal(10)
        get { literal("labelMaxWidth") }
      })
      textAnchor(get { literal("labelAnchor") })
      textJustify(TextJustify.LEFT)
      textOffset(get { literal("labelOffSet") })
      iconAllowOverlap(true)
      textAllowOverlap(true)
      iconOptional(false)
      textOptional(false)
    }
    if (!style.styleLayerExists(poiNoCollisionLayer.layerId)) {
      style.addLayerAbove(poiNoCollisionLayer, "poiLayer")
    }

    // The icon is anchored on its left edge, and overlap is allowed so route markers are never
    // dropped by collision.
    val routeMarkerLayer = SymbolLayer("routeMarkerLayer", "MIRouteMarkerSource").apply {
      iconImage(Expression.image { get { literal("iconId") } })
      iconOptional(false)
      iconAnchor(IconAnchor.LEFT)
      iconAllowOverlap(true)
    }
    if (!style.styleLayerExists(routeMarkerLayer.layerId)) {
      style.addLayerAbove(routeMarkerLayer, "poiNoCollisionLayer")
    }

    // Uses the same doubling-per-zoom curve as the 2D models. A radius property of 3 gives 3 at
    // zoom 22 and 12 at zoom 24.
    val locationPositioningCircleLayer = CircleLayer("PositioningCircleLayer", "CIRCLE_FILL_SOURCE_ID").apply {
      // Radius in meters, scaled with the map
      circleRadius(interpolate {
        exponential { literal(2.0) }
        zoom()
        stop {
          literal(0.0)
          literal(0.0)
        }
        stop {
          literal(22.0)
          get { literal("radius") }
        }
        stop { literal(23.0); product { literal(2.0); get { literal("radius") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("radius") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("radius") } } }
      })
      circlePitchAlignment(CirclePitchAlignment.MAP)
      circlePitchScale(CirclePitchScale.MAP)
    }
    if (!style.styleLayerExists(locationPositioningCircleLayer.layerId)) {
      style.addLayerAbove(locationPositioningCircleLayer, "routeMarkerLayer")
    }

    // Uses one fixed image id rather than a per-feature property, so that image must already be on
    // the style for the centre icon to appear.
    val locationPositioningPoiLayer = SymbolLayer("PositioningPoiLayer", "CIRCLE_CENTER_SOURCE_ID").apply {
      iconRotationAlignment(IconRotationAlignment.MAP)
      iconImage("CIRCLE_CENTER_ICON_ID")
    }
    if (!style.styleLayerExists(locationPositioningPoiLayer.layerId)) {
      style.addLayerAbove(locationPositioningPoiLayer, "PositioningCircleLayer")
    }

    // Registered after the layers, and again on each call of this method.
    mMap.addOnSourceDataLoadedListener { eventData ->
      onSourceDataLoaded(eventData)
    }
  }

  /**
   * Once the main POI source reports its data as loaded, it looks up the selected location again,
   * so the info window can be shown over fresh data.
   */
  private fun onSourceDataLoaded(eventData: SourceDataLoadedEventData) {
    if (eventData.id == "MIGeoJsonSource" && eventData.loaded == true) {
      querySelectedLocationFeature()
    }
  }

  /**
   * Runs on the main dispatcher because it changes the style. The id is freed in loadedImageIds
   * first, so a later updateIcons call can reserve it again.
   */
  private fun onStyleImageUnused(eventData: StyleImageUnusedEventData) {
    CoroutineScope(mainDispatcher).launch {
      synchronized(imageIdsLock) { loadedImageIds.remove(eventData.id) }
      // When the map has no style at that moment the image is not removed, but the id is already
      // freed.
      mMap.getStyle()?.removeStyleImage(eventData.id)
    }
  }

  /**
   * Looks up the selected location and finds its feature in MIGeoJsonSource, restricted to
   * poiLayer. It shows the info window only when the selection's second value is true and the
   * feature's isSelected property is true.
   */
  internal fun querySelectedLocationFeature() {
    val selectedLocation = mProvider.selectedLocation
    // When nothing is selected, or the id resolves to no location, no query is made.
    QuadaRix.getLocationById(selectedLocation?.first)?.let { location ->
      val expression = eq {
        id()
        literal(location.id)
      }
      val queryOptions = SourceQueryOptions(listOf("poiLayer"), expression)
      // The callback reads selectedLocation again, so a selection cleared while the query runs
      // stops the info window from showing. A feature without iconId, geometry or id is skipped
      // silently.
      mMap.querySourceFeatures("MIGeoJsonSource", queryOptions) { expected ->
        expected.value?.firstOrNull()?.let { queriedFeature ->
          val iconId = queriedFeature.feature.getStringProperty("iconId") ?: return@querySourceFeatures
          val point = queriedFeature.feature.geometry() ?: return@querySourceFeatures
          mProvider.selectedLocation?.let { selectedLocation ->
            if (selectedLocation.second == true && queriedFeature.feature.getBooleanProperty("isSelected") == true) {
              val featureId = queriedFeature.feature.id() ?: return@querySourceFeatures
              mProvider.showInfoWindow(featureId, iconId, point, queriedFeature.feature.getStringProperty("iconPlacement"))
            }
          }
        }
      }
    }
  }

  /**
   * Blocks the calling thread until every element has been mapped. awaitAll keeps the results in
   * input order, one per element, including nulls. runBlocking's async blocks share that thread,
   * so non-suspending work runs one after another.
   */
  private fun <A, B> List<A>.runBlockingMap(p: suspend (A) -> B): List<B> {
    return runBlocking { map { async { p(it) } }.awaitAll() }
  }

  /**
   * Works in two passes. First it removes images the new view models no longer reference, then it
   * adds those not yet recorded. Example: with {a,b,c} loaded and {b,d} needed, a and c are
   * removed, then d is added.
   */
  private suspend fun updateIcons(locationViewModels: List<MPViewModel>?) {
    val newImageIds = HashSet<String>()
    // Takes a snapshot so the set difference below is computed without holding the lock across
    // main-thread switches.
    val currentImageIds = synchronized(imageIdsLock) { HashSet(loadedImageIds) }
    if (locationViewModels != null) {
      for (viewModel in locationViewModels) {
        newImageIds.add(viewModel.iconId)
        viewModel.propertyData.model2DImageId?.let { model2DImageId ->
          if (model2DImageId.isNotEmpty()) {
            newImageIds.add(model2DImageId)
          }
        }
      }
    }

    val imagesToBeRemoved = currentImageIds.minus(newImageIds)
    val iterator = imagesToBeRemoved.iterator()
    while (iterator.hasNext()) {
      val id = iterator.next()
      // Style changes run on the main dispatcher, one id at a time. The id is released from the
      // set only after its removal has run.
      withContext(mainDispatcher) {
        RemoveStyleImage(this@MapRenderer, id).execute()
      }
      synchronized(imageIdsLock) { loadedImageIds.remove(id) }
    }

    if (locationViewModels != null) {
      for (viewModel in locationViewModels) {
        val id = viewModel.iconId
        // The check and the reservation happen in one locked step, so two overlapping calls cannot
        // both add the same image.
        var shouldAdd = false
        synchronized(imageIdsLock) {
          if (!loadedImageIds.contains(id)) {
            // The id is marked as loaded before the bitmap is checked, so a view model with a null
            // image still reserves the id.
            loadedImageIds.add(id)
            shouldAdd = true
          }
        }
        if (shouldAdd) {
          viewModel.image?.let { bitmap ->
            withContext(mainDispatcher) {
              AddStyleImage(this@MapRenderer, id, bitmap).execute()
            }
          }
        }
        // This pass does not skip an empty model2DImageId the way the collection pass above does.
        val model2DImageId = viewModel.propertyData.model2DImageId

        if (model2DImageId != null) {
          var shouldAddModel2D = false
          synchronized(imageIdsLock) {
            if (!loadedImageIds.contains(model2DImageId)) {
              loadedImageIds.add(model2DImageId)
              shouldAddModel2D = true
            }
          }
          if (shouldAddModel2D) {
            viewModel.model2DImage?.let { bitmap ->
              withContext(mainDispatcher) {
                AddStyleImage(this@MapRenderer, model2DImageId, bitmap).execute()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Each coordinate is a [longitude, latitude] array and the ring order is kept, so the first ring
   * stays the outer boundary.
   */
  private fun MPPolygonGeometry.toPolygon(): Polygon {
    return Polygon.fromLngLats(coordinates.map { ring ->
      ring.map { point ->
        Point.fromLngLat(point[0], point[1])
      }
    })
  }

  /**
   * Applies the same point and ring mapping as toPolygon to each polygon of the multipolygon.
   */
  private fun MPMultiPolygonGeometry.toMultiPolygon(): MultiPolygon {
    return MultiPolygon.fromLngLats(coordinates.map { polygon ->
      polygon.map { ring ->
        ring.map { point ->
          Point.fromLngLat(point[0], point[1])
        }
      }
    })
  }

  // Destination point at the given distance and bearing from a start point on a sphere
  private fun offsetPoint(point: Point, offset: Double, bearing: Double): Point {
    // EARTH_RADIUS is in metres, so offset must be in metres and bearing in degrees clockwise from
    // north. A bearing of 0 leaves the longitude unchanged, and an offset of 0 returns the start
    // point.
    val angularDistance = offset / TurfMeasurement.EARTH_RADIUS
    val trueCourse = Math.toRadians(bearing)
    val lat1 = Math.toRadians(point.latitude())
    val long1 = Math.toRadians(point.longitude())
    val lat2 = asin(sin(lat1) * cos(angularDistance) +
      cos(lat1) * sin(angularDistance) * cos(trueCourse))
    val x = cos(angularDistance) - sin(lat1) * sin(lat2)
    val y = Math.sin(trueCourse) * sin(angularDistance) * cos(lat1)
    // The longitude is not wrapped, so results near the antimeridian can fall outside -180 to 180.
    val long2 = long1 + atan2(y, x)
    return Point.fromLngLat(Math.toDegrees(long2), Math.toDegrees(lat2))
  }

  /**
   * Builds a rectangle footprint around the anchor for a view model with a 2D model. Its fill and
   * stroke opacity properties are 0 and it is flagged is2DModel. The model's size in metres and
   * its bearing place the four corners.
   */
  private fun MPViewModel.createFeatureFrom2DModel(): Feature? {
    if (this.propertyData.has2DModel()) {
      val attributes = JsonObject()
      attributes.addProperty(GeneralAttributes.SELECTABLE.attribute, this.propertyData.isSelectable)
      attributes.addProperty("model2DClickable", this.propertyData.isModel2DClickable)
      attributes.addProperty("fillOpacity", 0.0)
      attributes.addProperty("strokeOpacity", 0.0)
      attributes.addProperty("is2DModel", true)

      val modelHeight = this.propertyData.model2DHeightMeters
      val modelWidth = this.propertyData.model2DWidthMeters

      // a and b are the half width and half height. d and r both come out as the half diagonal,
      // the distance from the anchor to each corner.
      val a = modelWidth / 2
      val b = modelHeight / 2

      val d = hypot(a, b)
      val r = hypot(modelWidth, modelHeight) / 2

      val iconRotation = this.propertyData.model2DBearing
      // By the law of cosines this equals acos(a / d), the angle between the width axis and the
      // diagonal. Width 4 and height 2 give a = 2 and d ≈ 2.236, so iconAngle ≈ 26.57 degrees.
      val iconAngle = Math.acos((a.pow(2) + d.pow(2) - (b.pow(2))) / (d * 2 * modelWidth / 2)) * (180 / PI) // radians to degrees

      // With bearing 0 and the example above, the first two corners sit at bearings 63.43 and
      // 116.57, each 2 m east of the anchor and 1 m north or south. So width runs east to west
      // before rotation.
      val topLeft = offsetPoint(this.anchor.toPoint(), r, (90 - iconAngle) + iconRotation)
      val topRight = offsetPoint(this.anchor.toPoint(), r, (90 + iconAngle) + iconRotation)

      val bottomLeft = offsetPoint(this.anchor.toPoint(), r, (90 - iconAngle) + 180 + iconRotation)
      val bottomRight = offsetPoint(this.anchor.toPoint(), r, (90 + iconAngle) + 180 + iconRotation)
      // The ring visits the corners in order around the rectangle and closes by repeating the
      // first point, as GeoJSON rings require.
      val polygon = Polygon.fromLngLats(listOf(arrayListOf(topLeft, topRight, bottomLeft, bottomRight, topLeft)))
      // Turf area is in square metres, so larger models get larger sort keys.
      attributes.addProperty("sortKey", TurfMeasurement.area(Feature.fromGeometry(polygon)))
      return Feature.fromGeometry(polygon, attributes, this.id)
    }
    return null
  }

  /**
   * Builds the anchor-point feature that carries every marker, label and 2D-model property the
   * symbol layers read. It returns null only when the view model has no marker, no 3D model and no
   * 2D model.
   */
  private fun MPViewModel.createFeatureFromViewModel(): Feature? {
    if (!this.propertyData.hasMarker() &&
      !this.propertyData.has3DModel() &&
      !this.propertyData.has2DModel()) return null
    val attributes = JsonObject()
    attributes.addProperty(GeneralAttributes.SELECTABLE.attribute, this.propertyData.isSelectable)
    attributes.addProperty("clickable", this.propertyData.isMarkerClickable)
    attributes.addProperty("iconId", this.propertyData.iconId)
    attributes.addProperty("iconOpacity", this.propertyData.iconOpacity)
    attributes.addProperty("formattedLabel", this.propertyData.label)
    attributes.addProperty("labelMaxWidth", this.propertyData.labelMaxWidth)
    attributes.addProperty("labelAnchor", this.propertyData.labelAnchor)
    attributes.addProperty("sortKey", this.propertyData.sortKey)
    attributes.addProperty("isSelected", this.isSelected)
    attributes.addProperty("hasCollision", this.propertyData.hasCollision)
    attributes.addProperty("iconPlacement", this.propertyData.iconPlacement)
    if (propertyData.hasMarker()) {
      // Written only when there is a marker, so poiLayer's string comparison filters out points
      // that exist only for models.
      attributes.addProperty("hasMarker", "true")
    }

    // A null labelOffset still writes an empty array, so the property is always present.
    val labelOffSetArray = JsonArray()
    propertyData.labelOffset?.forEach { value ->
      labelOffSetArray.add(value)
    }
    attributes.add("labelOffSet", labelOffSetArray)

    attributes.addProperty("labelBearing", this.propertyData.labelBearing)
    // Written as the type's string value, which the flat-label filter and the text match compare
    // against.
    attributes.addProperty("labelType", this.propertyData.labelType.typeValue)
    attributes.addProperty("labelSize", this.propertyData.labelTextSize)
    attributes.addProperty("labelColor", this.propertyData.labelTextColor)
    attributes.addProperty("labelOpacity", this.propertyData.labelOpacity)
    attributes.addProperty("labelHaloColor", this.propertyData.labelHaloColor)
    attributes.addProperty("labelHaloWidth", this.propertyData.labelHaloWidth)
    attributes.addProperty("labelHaloBlur", this.propertyData.labelHaloBlur)

    // Model 2D attributes
    attributes.addProperty("model2DClickable", this.propertyData.isModel2DClickable)
    attributes.addProperty("model2DImageId", this.propertyData.model2DImageId)
    attributes.addProperty("model2DBearing", this.propertyData.model2DBearing)
    attributes.addProperty("model2DScale", this.propertyData.scale)

    // The feature id is the view model id, which querySelectedLocationFeature matches against the
    // selected location.
    return Feature.fromGeometry(this.anchor.toPoint(), attributes, this.id)
  }

  /**
   * Returns a polygon or multipolygon feature only when the polygon is visible and the geometry
   * has one of those two types. Otherwise it returns null.
   */
  private fun MPViewModel.createPolygonFeatureFromViewModel(): Feature? {
    val geometry = this.geometry
    return if (this.propertyData.isPolygonVisible &&
      (geometry is MPPolygonGeometry || geometry is MPMultiPolygonGeometry)) {
      val geometryCollection = when (geometry) {
        is MPPolygonGeometry -> geometry.toPolygon()
        is MPMultiPolygonGeometry -> geometry.toMultiPolygon()
        else -> null
      }
      val geometryAttributes = JsonObject()
      geometryAttributes.addProperty(GeneralAttributes.SELECTABLE.attribute, this.propertyData.isSelectable)
      geometryAttributes.addProperty("fillColor", this.propertyData.fillColor)
      geometryAttributes.addProperty("fillOpacity", this.propertyData.fillOpacity)
      geometryAttributes.addProperty("strokeColor", this.propertyData.strokeColor)
      geometryAttributes.addProperty("strokeOpacity", this.propertyData.strokeOpacity)
      // The stroke width is divided by the system display density. A width of 4 on a density-2.0
      // screen is stored as 2.0.
      geometryAttributes.addProperty("strokeWidth", this.propertyData.strokeWidth / Resources.getSystem().displayMetrics.density)
      geometryAttributes.addProperty("sortKey", this.propertyData.sortKey)
      Feature.fromGeometry(geometryCollection, geometryAttributes, this.id)
    } else {
      null
    }
  }

  /**
   * Builds all feature collections first, then applies them in two main-dispatcher steps with
   * updateIcons between them. The caller must supply the full current set of view models, because
   * images and features missing from it are removed.
   */
  suspend fun renderViewModels(locationViewModels: List<MPViewModel>, config: MPMapRendererConfig) {

    val features = mutableListOf<Feature?>()
    val featuresNoCollision = mutableListOf<Feature?>()

    // Points without collision go to their own list and source, so they skip poiLayer's collision
    // checks. Each view model lands in exactly one of the two point lists, or in neither.
    featuresNoCollision.addAll(locationViewModels.runBlockingMap {
      if (!it.propertyData.hasCollision) it.createFeatureFromViewModel() else null
    })

    features.addAll(locationViewModels.runBlockingMap {
      if (it.propertyData.hasCollision) it.createFeatureFromViewModel() else null
    })

    // features ends up holding collision points, then 2D model rectangles, then polygons. Each
    // block adds one entry per view model, null where nothing applies.
    features.addAll(locationViewModels.runBlockingMap {
      if (it.propertyData.has2DModel()) it.createFeatureFrom2DModel() else null
    })

    features.addAll(locationViewModels.runBlockingMap {
      it.createPolygonFeatureFromViewModel()
    })

    val walls = mutableListOf<Feature?>()
    // Any view model whose wallGeometry is a polygon or multipolygon gets a wall feature. The type
    // value wall is what wallLayer filters on.
    locationViewModels.forEach { viewModel ->
      viewModel.propertyData.wallGeometry.let {
        if (it is MPPolygonGeometry || it is MPMultiPolygonGeometry) {
          val geometryCollection = when (it) {
            is MPPolygonGeometry -> it.toPolygon()
            is MPMultiPolygonGeometry -> it.toMultiPolygon()
            else -> null
          }
          val wallAttributes = JsonObject()
          wallAttributes.addProperty(GeneralAttributes.SELECTABLE.attribute, viewModel.propertyData.isSelectable)
          wallAttributes.addProperty("clickable", viewModel.propertyData.isWallClickable)
          wallAttributes.addProperty("height", viewModel.propertyData.wallHeight)
          wallAttributes.addProperty("color", viewModel.propertyData.wallColor)
          wallAttributes.addProperty("type", "wall")
          walls.add(Feature.fromGeometry(geometryCollection, wallAttributes, viewModel.id))
        }
      }
    }
    // Serialised here, so only the JSON string crosses into the main-dispatcher block.
    val wallFeatures = FeatureCollection.fromFeatures(walls).toJson()

    val extrusions = mutableListOf<Feature?>()
    locationViewModels.forEach { viewModel ->
      viewModel.propertyData.extrusionGeometry.let {
        if (it is MPPolygonGeometry || it is MPMultiPolygonGeometry) {
          val geometryCollection = when (it) {
            is MPPolygonGeometry -> it.toPolygon()
            is MPMultiPolygonGeometry -> it.toMultiPolygon()
            else -> null
          }
          val extrusionAttributes = JsonObject()
          extrusionAttributes.addProperty(GeneralAttributes.SELECTABLE.attribute, viewModel.propertyData.isSelectable)
          extrusionAttributes.addProperty("clickable", viewModel.propertyData.isExtrusionClickable)
          extrusionAttributes.addProperty("height", viewModel.propertyData.extrusionHeight)
          extrusionAttributes.addProperty("color", viewModel.propertyData.extrusionColor)
          extrusionAttributes.addProperty("type", "extrusion")
          extrusions.add(Feature.fromGeometry(geometryCollection, extrusionAttributes, viewModel.id))
        }
      }
    }
    val extrusionFeatures = FeatureCollection.fromFeatures(extrusions).toJson()

    val floorplans = mutableListOf<Feature?>()
    locationViewModels.forEach { viewModel ->
      val geometry = viewModel.geometry
      // Only view models whose locationType is floor go to the floorplan source. Each of them also
      // passes through the polygon step above.
      if (viewModel.propertyData.locationType == "floor") {
        if (geometry is MPPolygonGeometry || geometry is MPMultiPolygonGeometry) {

          val geometryCollection = when (geometry) {
            is MPPolygonGeometry -> geometry.toPolygon()
            is MPMultiPolygonGeometry -> geometry.toMultiPolygon()
            else -> null
          }

          val floorplanAttributes = JsonObject()
          floorplanAttributes.addProperty("fillColor", viewModel.propertyData.fillColor)
          floorplanAttributes.addProperty("fillOpacity", viewModel.propertyData.fillOpacity)
          floorplanAttributes.addProperty("strokeColor", viewModel.propertyData.strokeColor)
          floorplanAttributes.addProperty("strokeOpacity", viewModel.propertyData.strokeOpacity)
          floorplanAttributes.addProperty("strokeWidth", viewModel.propertyData.strokeWidth / Resources.getSystem().displayMetrics.density)
          floorplanAttributes.addProperty("sortKey", viewModel.propertyData.sortKey)

          floorplans.add(Feature.fromGeometry(geometryCollection, floorplanAttributes, viewModel.id))
        }
      }
    }
    val floorplanCollection = FeatureCollection.fromFeatures(floorplans).toJson()

    // Sources are created on first use and then only have their data replaced, so the layers bound
    // to these source ids keep working.
    withContext(mainDispatcher) {
      mProvider.getStyle { style ->
        val wallSource = style.getSourceAs<GeoJsonSource>("wallSource")
        if (wallSource == null) {
          style.addSource(
            geoJsonSource("wallSource") {
              WallCollectionSource(wallFeatures)(this)
            }
          )
        } else {
          wallSource.data(wallFeatures)
        }

        val extrusionSource = style.getSourceAs<GeoJsonSource>("extrusionSource")
        if (extrusionSource == null) {
          style.addSource(
            geoJsonSource("extrusionSource") {
              ExtrusionCollectionSource(extrusionFeatures)(this)
            }
          )
        } else {
          extrusionSource.data(extrusionFeatures)
        }

        val floorPlanSource = style.getSourceAs<GeoJsonSource>("floorplanSource")
        if (floorPlanSource == null) {
          style.addSource(
            geoJsonSource("floorplanSource") {
              FloorplanCollectionSource(floorplanCollection)(this)
            }
          )
        } else {
          floorPlanSource.data(floorplanCollection)
        }
        // A nullable cast, so a missing layer is skipped instead of throwing. Opacity comes from
        // the config on every render.
        val wallLayer = style.getLayer("wallLayer") as FillExtrusionLayer?
        wallLayer?.fillExtrusionOpacity(config.wallOpacity.toDouble())

        val extrusionLayer = style.getLayer("extrusionLayer") as FillExtrusionLayer?
        extrusionLayer?.fillExtrusionOpacity(config.extrusionOpacity.toDouble())
      }
    }

    // Runs after the wall, extrusion and floorplan sources are written and before the POI sources
    // are updated.
    this.updateIcons(locationViewModels)

    // Only the first view model whose id matches the selected id is checked, and the loop stops
    // there. The flag is true only when that view model is selected.
    var shouldShowSelection = false
    for (vm in locationViewModels) {
      if (vm.id == mProvider.selectedLocation?.first) {
        if (vm.isSelected) {
          shouldShowSelection = true
        }
        break
      }
    }

    val collection = FeatureCollection.fromFeatures(features)
    // Stored before serialisation, so other members can read the last collision, model and polygon
    // features.
    mCurrentFeatureCollection = collection
    val featureCollection = collection.toJson()
    // The no-collision collection is serialised but not stored in mCurrentFeatureCollection.
    val featureCollectionNoCollision = FeatureCollection.fromFeatures(featuresNoCollision).toJson()

    withContext(mainDispatcher) {
      // Collision handling of poiLayer, then both POI sources and the selection lookup
      RenderViewModelsStyleUpdate.update(this@MapRenderer, config, featureCollection, featureCollectionNoCollision,
        Ref.BooleanRef().apply { element = shouldShowSelection })
    }
  }

  companion object {
    @Deprecated("zoom22Scale is deprecated")
    const val zoom22Scale = 2.384185791015625e-07
  }
}
