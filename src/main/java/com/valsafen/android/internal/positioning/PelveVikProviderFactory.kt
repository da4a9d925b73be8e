/*
 * Builds PelveVikLocationSession instances that share the injected manager and PositionConverter,
 * combining them with an initial config and listener supplied per call.
 */
package com.valsafen.android.internal.positioning

import androidx.compose.runtime.Stable
import com.expofp.common.LocationProviderListener
import com.valsafen.android.internal.uc0.PelveVikLocationSession
import com.valsafen.android.internal.uc0.PositionConverter
import javax.inject.Inject

@Stable
class PelveVikProviderFactory @Inject constructor(
    private val pelveVikManager: com.valsafen.android.internal.zc0.e,
    private val locationConverter: PositionConverter
) {

    /**
     * Each call constructs a new session; nothing is cached between calls.
     */
    fun createSession(
        pelveVikInitialConfig: com.valsafen.android.internal.zc0.d,
        locationProviderEventsListener: LocationProviderListener,
    ) : PelveVikLocationSession {
        return PelveVikLocationSession(pelveVikInitialConfig, pelveVikManager, locationConverter, locationProviderEventsListener)
    }
}
