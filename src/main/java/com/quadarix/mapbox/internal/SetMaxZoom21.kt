/*
 * Caps camera zoom at 21 through bounds; does nothing without a map.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.CameraBoundsOptions

internal fun setMaxZoom21(provider: MapProvider) {
    provider.mapboxMap?.setBounds(CameraBoundsOptions.Builder().maxZoom(21.0).build())
}
