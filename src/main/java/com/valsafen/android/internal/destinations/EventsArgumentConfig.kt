package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.navtype.eventArrayListNavType
import com.valsafen.android.internal.rb.r

/**
 * Sets the nav type of the "events" argument.
 */
internal object EventsArgumentConfig : Function1<r, Unit> {
    override fun invoke(navArgument: r) {
        // Used in EventSelectionDestination.c() under the name "events".
        navArgument.h(eventArrayListNavType)
    }
}
