// Stand-in for the Mapbox Maps SDK v10 plugin delegates (com.mapbox.maps:android, not served).
package com.mapbox.maps.plugin.delegates

interface MapPluginProviderDelegate {
  fun <T> getPlugin(id: String): T?
}
