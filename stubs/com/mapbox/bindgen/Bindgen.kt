// Stand-in for com.mapbox.bindgen (Mapbox common, shipped inside the Maps SDK, not served): the value and
// result types the indoor-map SDK (com.quadarix) passes to and from the map stand-in.
package com.mapbox.bindgen

/** A style value; the map stand-in keeps [contents] as given. */
open class Value(val contents: Any?)

/** Either an error or a value. */
class Expected<E, V> internal constructor(val error: E?, val value: V?) {
  val isValue: Boolean get() = error == null
  val isError: Boolean get() = error != null
}

class None private constructor() {
  companion object {
    @JvmStatic fun getInstance(): None = INSTANCE
    private val INSTANCE = None()
  }
}

object ExpectedFactory {
  @JvmStatic fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)
  @JvmStatic fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)
  @JvmStatic fun <E> createNone(): Expected<E, None> = Expected(null, None.getInstance())
}
