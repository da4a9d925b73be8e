// Stand-in for the Mapbox Maps SDK v10 layer extensions (com.mapbox.maps:android, not served): layers are kept
// in the style's ordered list, bottom to top.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression

abstract class Layer(val layerId: String, val sourceId: String?) {
  private val properties = LinkedHashMap<String, Any?>()

  /** The properties set so far, by style-spec name. */
  val layerProperties: Map<String, Any?> get() = properties

  val filter: Expression? get() = properties["filter"] as Expression?

  fun filter(filter: Expression) = setProperty("filter", filter)

  protected fun setProperty(name: String, value: Any?) {
    properties[name] = value
  }
}

fun Style.addLayer(layer: Layer) = addStyleLayer(layer, null)

/** Adds [layer] right above the layer [above]; a missing [above] fails as on the real map. */
fun Style.addLayerAbove(layer: Layer, above: String?) {
  val index = if (above == null) null else styleLayers.indexOfFirst { it.layerId == above }
  check(index != -1) { "Add layer failed: layer $above not found" }
  addStyleLayer(layer, index?.plus(1))
}

fun Style.addLayerAt(layer: Layer, index: Int?) = addStyleLayer(layer, index)

fun Style.getLayer(layerId: String): Layer? = styleLayers.firstOrNull { it.layerId == layerId }
