package com.valsafen.android.internal.positioning

import com.valsafen.android.internal.l4.o1
import com.valsafen.android.internal.yp0.a

@o1
internal class PelveVikProviderFactory @a constructor(
    private val pelveVikManager: com.valsafen.android.internal.zc0.e,
    private val locationConverter: com.valsafen.android.internal.uc0.d
) {

    /**
     * Every call creates a new session. Manager and converter are shared across sessions, while
     * config and listener belong to this call.
     */
    fun createSession(
        pelveVikInitialConfig: com.valsafen.android.internal.zc0.d,
        locationProviderEventsListener: com.valsafen.android.internal.xi.e,
    ) : com.valsafen.android.internal.uc0.a {
        return com.valsafen.android.internal.uc0.a(pelveVikInitialConfig, pelveVikManager, locationConverter, locationProviderEventsListener)
    }
}
