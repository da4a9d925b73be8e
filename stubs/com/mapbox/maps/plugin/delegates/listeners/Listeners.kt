// Stand-in for the Mapbox Maps SDK v10 map event listeners (com.mapbox.maps:android, not served).
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.SourceDataLoadedEventData
import com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData

fun interface OnSourceDataLoadedListener {
  fun onSourceDataLoaded(eventData: SourceDataLoadedEventData)
}

fun interface OnStyleImageUnusedListener {
  fun onStyleImageUnused(eventData: StyleImageUnusedEventData)
}
