package com.valsafen.android.internal.zw

/** The exhibitor picker destination under its short name. */
typealias c = com.valsafen.android.internal.destinations.ExhibitorSelectionDestination
