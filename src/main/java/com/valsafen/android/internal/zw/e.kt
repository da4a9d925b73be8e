package com.valsafen.android.internal.zw

/** The qualification graph's destinations by short name: b is the form. */
object e {
    val b get() = com.valsafen.android.internal.destinations.MainDestination
}
