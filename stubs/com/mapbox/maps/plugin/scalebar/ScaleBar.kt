// Stand-in for the Mapbox Maps SDK v10 scale bar plugin (com.mapbox.maps:plugin-scalebar, not served): only
// its enabled switch.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

const val SCALEBAR_PLUGIN_ID = "MAPBOX_SCALEBAR_PLUGIN_ID"

class ScaleBarPlugin {
  var enabled: Boolean = true
}

object ScaleBarUtils {
  @JvmStatic
  fun getScaleBar(delegate: MapPluginProviderDelegate): ScaleBarPlugin = delegate.getPlugin(SCALEBAR_PLUGIN_ID)!!
}
