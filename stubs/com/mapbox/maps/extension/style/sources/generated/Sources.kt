// Stand-in for the Mapbox Maps SDK v10 generated source types (com.mapbox.maps:android, not served). A
// GeoJSON source keeps its data so that the map stand-in can query its features.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.TileSet

/**
 * This source keeps the GeoJSON text and parses it again on each read of features, a getter that
 * the real SDK source does not have.
 */
class GeoJsonSource private constructor(id: String, data: String?, val tolerance: Double?) : Source(id) {
  var data: String? = data
    private set

  val features: List<Feature> get() = data?.let { FeatureCollection.fromJson(it).features() }.orEmpty().filterNotNull()

  fun data(value: String): GeoJsonSource = apply {
    data = value
    dataChanged()
  }

  class Builder(private val sourceId: String) {
    private var data: String? = null
    private var tolerance: Double? = null
    fun data(value: String) = apply { data = value }
    fun tolerance(value: Double) = apply { tolerance = value }
    fun build() = GeoJsonSource(sourceId, data, tolerance)
  }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
  GeoJsonSource.Builder(id).apply(block).build()

class RasterSource private constructor(id: String, val tileSet: TileSet?, val tileSize: Long?) : Source(id) {
  var volatile: Boolean? = null
    private set

  fun volatile(value: Boolean): RasterSource = apply { volatile = value }

  class Builder(private val sourceId: String) {
    private var tileSet: TileSet? = null
    private var tileSize: Long? = null
    fun tileSet(value: TileSet) = apply { tileSet = value }
    fun tileSize(value: Long) = apply { tileSize = value }
    fun build() = RasterSource(sourceId, tileSet, tileSize)
  }
}
