// Stand-in for the Mapbox Maps SDK v10 generated layer types (com.mapbox.maps:android, not served): each
// setter records its style-spec property on the layer; nothing is drawn.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*
import com.mapbox.maps.extension.style.types.StyleTransition

/**
 * Each setter here only records its style-spec property in the layer's map and returns Unit. The
 * real SDK's generated setters return the layer itself for chaining and pass the value on to the
 * style once the layer is added.
 */
class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
  fun lineColor(value: Expression) = setProperty("line-color", value)
  fun lineWidth(value: Expression) = setProperty("line-width", value)
  fun lineWidth(value: Double) = setProperty("line-width", value)
  fun lineOpacity(value: Expression) = setProperty("line-opacity", value)
  fun lineSortKey(value: Expression) = setProperty("line-sort-key", value)
  fun lineJoin(value: LineJoin) = setProperty("line-join", value.value)
  fun lineCap(value: LineCap) = setProperty("line-cap", value.value)
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
  fun fillColor(value: Expression) = setProperty("fill-color", value)
  fun fillOpacity(value: Expression) = setProperty("fill-opacity", value)
  fun fillSortKey(value: Expression) = setProperty("fill-sort-key", value)
}

class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
  /**
   * This getter reads back only a value set on this object, so it is null until then. The real
   * getter asks the style for the layer's current value.
   */
  val fillExtrusionOpacity: Double? get() = layerProperties["fill-extrusion-opacity"] as Double?
  fun fillExtrusionColor(value: Expression) = setProperty("fill-extrusion-color", value)
  fun fillExtrusionHeight(value: Expression) = setProperty("fill-extrusion-height", value)
  fun fillExtrusionOpacity(value: Double) = setProperty("fill-extrusion-opacity", value)
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
  fun circleRadius(value: Expression) = setProperty("circle-radius", value)
  fun circlePitchAlignment(value: CirclePitchAlignment) = setProperty("circle-pitch-alignment", value.value)
  fun circlePitchScale(value: CirclePitchScale) = setProperty("circle-pitch-scale", value.value)
}

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
  val rasterOpacity: Double? get() = layerProperties["raster-opacity"] as Double?
  fun rasterOpacity(value: Double) = setProperty("raster-opacity", value)
  fun rasterOpacityTransition(value: StyleTransition) = setProperty("raster-opacity-transition", value)
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
  val iconAllowOverlap: Boolean? get() = layerProperties["icon-allow-overlap"] as Boolean?
  val textAllowOverlap: Boolean? get() = layerProperties["text-allow-overlap"] as Boolean?
  val iconOptional: Boolean? get() = layerProperties["icon-optional"] as Boolean?
  val textOptional: Boolean? get() = layerProperties["text-optional"] as Boolean?

  fun iconImage(value: Expression) = setProperty("icon-image", value)
  fun iconImage(value: String) = setProperty("icon-image", value)
  fun iconOptional(value: Boolean) = setProperty("icon-optional", value)
  fun iconIgnorePlacement(value: Boolean) = setProperty("icon-ignore-placement", value)
  fun iconAllowOverlap(value: Boolean) = setProperty("icon-allow-overlap", value)
  fun iconRotate(value: Expression) = setProperty("icon-rotate", value)
  fun iconRotationAlignment(value: IconRotationAlignment) = setProperty("icon-rotation-alignment", value.value)
  fun iconSize(value: Expression) = setProperty("icon-size", value)
  fun iconOpacity(value: Double) = setProperty("icon-opacity", value)
  fun iconOpacity(value: Expression) = setProperty("icon-opacity", value)
  fun iconPitchAlignment(value: IconPitchAlignment) = setProperty("icon-pitch-alignment", value.value)
  fun iconAnchor(value: Expression) = setProperty("icon-anchor", value)
  fun iconAnchor(value: IconAnchor) = setProperty("icon-anchor", value.value)
  fun symbolSortKey(value: Expression) = setProperty("symbol-sort-key", value)
  fun symbolPlacement(value: SymbolPlacement) = setProperty("symbol-placement", value.value)
  fun textAllowOverlap(value: Boolean) = setProperty("text-allow-overlap", value)
  fun textOptional(value: Boolean) = setProperty("text-optional", value)
  fun textFont(value: List<String>) = setProperty("text-font", value)
  fun textLetterSpacing(value: Double) = setProperty("text-letter-spacing", value)
  fun textField(value: Expression) = setProperty("text-field", value)
  fun textMaxWidth(value: Expression) = setProperty("text-max-width", value)
  fun textAnchor(value: Expression) = setProperty("text-anchor", value)
  fun textAnchor(value: TextAnchor) = setProperty("text-anchor", value.value)
  fun textJustify(value: TextJustify) = setProperty("text-justify", value.value)
  fun textHaloBlur(value: Expression) = setProperty("text-halo-blur", value)
  fun textHaloWidth(value: Expression) = setProperty("text-halo-width", value)
  fun textHaloColor(value: Expression) = setProperty("text-halo-color", value)
  fun textColor(value: Expression) = setProperty("text-color", value)
  fun textOpacity(value: Expression) = setProperty("text-opacity", value)
  fun textSize(value: Expression) = setProperty("text-size", value)
  fun textPitchAlignment(value: TextPitchAlignment) = setProperty("text-pitch-alignment", value.value)
  fun textRotationAlignment(value: TextRotationAlignment) = setProperty("text-rotation-alignment", value.value)
  fun textRotate(value: Expression) = setProperty("text-rotate", value)
  fun textOffset(value: Expression) = setProperty("text-offset", value)
}
