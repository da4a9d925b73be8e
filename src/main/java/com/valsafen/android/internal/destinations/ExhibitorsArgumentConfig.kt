package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.navtype.exhibitorArrayListNavType
import com.valsafen.android.internal.rb.r

/**
 * Sets the nav type of the "exhibitors" argument.
 */
internal object ExhibitorsArgumentConfig : Function1<r, Unit> {
    override fun invoke(navArgument: r) {
        // Registered in ExhibitorSelectionDestination.c() under "exhibitors", which must match the
        // route placeholder.
        navArgument.h(exhibitorArrayListNavType)
    }
}
