package com.valsafen.android.internal.tc0

/** The map's positioning glue under the names the floor-plan composable uses. */
typealias f = com.valsafen.android.internal.positioning.PelveVikProviderFactory
typealias i = com.valsafen.android.internal.positioning.ExpoFpMapEventsListener
typealias k = com.valsafen.android.internal.positioning.PositioningSystemConfig
