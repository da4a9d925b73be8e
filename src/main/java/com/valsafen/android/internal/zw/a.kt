package com.valsafen.android.internal.zw

/** The event picker destination under its short name. */
typealias a = com.valsafen.android.internal.destinations.EventSelectionDestination
