// Stand-in for the location-provider API of the ExpoFP floor-plan SDK (com.expofp:common, not served
// by Maven Central): a position on the plan, a source of positions, and the listener it reports to.
package com.expofp.common

/** A position: plan coordinates (x, y, z = floor) or geographic ones (lat, lng), with a heading. */
data class Location(
    val x: Double? = null,
    val y: Double? = null,
    val z: String? = null,
    val angle: Double? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)

/** Reports a provider's positions and its state. */
interface LocationProviderListener {
    fun onLocationChanged(location: Location)
    fun onStarted()
    fun onStopped()
    fun onError(reason: String)
    fun onMessage(reason: String)
}

/** A source of positions that the floor plan starts when it opens and stops when it closes. */
interface LocationProvider {
    fun start(listener: LocationProviderListener)
    fun stop()
}
