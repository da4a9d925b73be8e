/*
 * Relays location provider callbacks: each callback is passed, with the same argument, to every
 * listener in an internal list, in the order they were added. The list is changed only through the
 * add, remove and clear methods.
 */
package com.valsafen.android.internal.positioning

import com.expofp.common.Location
import com.expofp.common.LocationProviderListener

/**
 * Forwards every position provider event to all registered listeners.
 */
class CompositePositionProviderEventsListener :
    LocationProviderListener {
    /**
     * This is a plain list, so a listener added twice gets each event twice, and removeListener
     * drops only its first match.
     */
    private val listeners: MutableList<LocationProviderListener> = mutableListOf()

    override fun onLocationChanged(location: Location) {
        listeners.forEach { it.onLocationChanged(location) }
    }

    override fun onStarted() {
        listeners.forEach { it.onStarted() }
    }

    override fun onStopped() {
        listeners.forEach { it.onStopped() }
    }

    override fun onError(reason: String) {
        listeners.forEach { it.onError(reason) }
    }

    override fun onMessage(reason: String) {
        listeners.forEach { it.onMessage(reason) }
    }

    fun addListener(listener: LocationProviderListener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun removeListener(listener: LocationProviderListener) {
        listeners.remove(listener)
    }
}
