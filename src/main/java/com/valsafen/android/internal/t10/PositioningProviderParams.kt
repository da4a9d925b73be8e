package com.valsafen.android.internal.t10

/** The event's credentials for the indoor-positioning service. */
data class PositioningProviderParams(val token: String, val secret: String)

/** The provider params under the name the map init data uses. */
typealias i = PositioningProviderParams
