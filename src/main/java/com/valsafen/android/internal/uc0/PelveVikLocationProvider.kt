package com.valsafen.android.internal.uc0

import com.expofp.common.Location
import com.expofp.common.LocationProvider
import com.expofp.common.LocationProviderListener
import com.valsafen.android.internal.positioning.CompositePositionProviderEventsListener
import com.valsafen.android.internal.positioning2.ClientListener
import com.valsafen.android.internal.positioning2.PositionData
import com.valsafen.android.internal.positioning2.PositionListener
import com.valsafen.android.internal.zc0.PelveVikInitialConfig
import com.valsafen.android.internal.zc0.PelveVikManager
import javax.inject.Inject

/** Turns the positioning SDK's positions into floor-plan locations. */
class PositionConverter @Inject constructor() {
    fun convert(position: PositionData): Location = Location(
        z = position.floor?.toString(),
        angle = position.bearing,
        lat = position.latitude,
        lng = position.longitude,
    )
}

/** One positioning session: runs the SDK with [config] and reports to [listener] while started. */
class PelveVikLocationSession(
    private val config: PelveVikInitialConfig,
    private val manager: PelveVikManager,
    private val converter: PositionConverter,
    private val listener: LocationProviderListener,
) {
    fun start() {
        manager.start(
            config,
            object : ClientListener {
                override fun onError(message: String) = listener.onError(message)
                override fun onStarted() = listener.onStarted()
                override fun onMessage(message: String) = listener.onMessage(message)
            },
            PositionListener { position -> listener.onLocationChanged(converter.convert(position)) },
        )
    }

    fun stop() {
        manager.stop()
        listener.onStopped()
    }
}

/**
 * Holds the session that the plan's provider runs, which may come after the plan has started the
 * provider: a started provider starts each session it is given and stops the one it replaces.
 */
class DelayedLocationProvider {
    private var session: PelveVikLocationSession? = null
    private var started = false

    fun setSession(next: PelveVikLocationSession?) {
        if (started) session?.stop()
        session = next
        if (started) next?.start()
    }

    fun start() {
        if (started) return
        started = true
        session?.start()
    }

    fun stop() {
        if (!started) return
        started = false
        session?.stop()
    }
}

/** The provider the floor plan runs: the plan's listener joins [listeners], and the held session runs. */
class PelveVikLocationProvider(
    private val listeners: CompositePositionProviderEventsListener,
    private val provider: DelayedLocationProvider,
) : LocationProvider {
    private var planListener: LocationProviderListener? = null

    override fun start(listener: LocationProviderListener) {
        planListener?.let(listeners::removeListener)
        planListener = listener
        listeners.addListener(listener)
        provider.start()
    }

    override fun stop() {
        provider.stop()
        planListener?.let(listeners::removeListener)
        planListener = null
    }
}
