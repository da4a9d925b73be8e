// Stand-in for the Mapbox Maps SDK v10 StyleTransition (com.mapbox.maps:android, not served).
package com.mapbox.maps.extension.style.types

class StyleTransition private constructor(val duration: Long?, val delay: Long?) {
  class Builder {
    private var duration: Long? = null
    private var delay: Long? = null
    fun duration(value: Long) = apply { duration = value }
    fun delay(value: Long) = apply { delay = value }
    fun build() = StyleTransition(duration, delay)
  }
}
