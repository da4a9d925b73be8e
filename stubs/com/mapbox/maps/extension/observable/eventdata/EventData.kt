// Stand-in for the Mapbox Maps SDK v10 map event data (com.mapbox.maps:android, not served).
package com.mapbox.maps.extension.observable.eventdata

data class SourceDataLoadedEventData(val id: String, val loaded: Boolean?)

data class StyleImageUnusedEventData(val id: String)
