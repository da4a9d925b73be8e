// Stand-in for the Mapbox Maps SDK v10 source extensions (com.mapbox.maps:android, not served): sources are
// kept in the style by id.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
  internal var style: Style? = null

  /** Tells the map that this source has (new) data. */
  protected fun dataChanged() {
    style?.sourceDataLoaded(sourceId)
  }

  internal fun bindTo(style: Style) {
    this.style = style
    dataChanged()
  }
}

fun Style.addSource(source: Source) {
  addStyleSource(source)
  source.bindTo(this)
}

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getStyleSource(sourceId) as? T

class TileSet private constructor(val tilejson: String, val tiles: List<String>) {
  class Builder(private val tilejson: String, private val tiles: List<String>) {
    fun build() = TileSet(tilejson, tiles)
  }
}
