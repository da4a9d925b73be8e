package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData

/**
 * Removes an image that Mapbox reports as unused from the style, but only if this
 * [MapRenderer] had added it.
 */
private fun MapRenderer.onStyleImageUnused(data: StyleImageUnusedEventData) {
    // Checking and removing the id under one lock means a repeated event removes the style image
    // only once.
    synchronized(imageIdsLock) {
        // remove() returns false for ids this renderer never added, so those images stay in the
        // style.
        if (loadedImageIds.remove(data.id)) {
            mapProvider.style?.removeStyleImage(data.id)
        }
    }
}
