/*
 * Caps camera zoom at 25 through bounds; does nothing without a map.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.CameraBoundsOptions

internal fun setMaxZoom25(provider: MapProvider) {
    provider.mapboxMap?.setBounds(CameraBoundsOptions.Builder().maxZoom(25.0).build())
}
