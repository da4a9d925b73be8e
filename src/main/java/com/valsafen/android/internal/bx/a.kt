package com.valsafen.android.internal.bx

/** The nav graphs by short name: b is the qualification graph. */
object a {
    val b get() = com.valsafen.android.internal.navigation.MainNavGraph
}
