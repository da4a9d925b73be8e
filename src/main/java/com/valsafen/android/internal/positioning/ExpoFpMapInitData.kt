/*
 * Holds an event id and optional positioning parameters, compared by value.
 */
package com.valsafen.android.internal.positioning

data class ExpoFpMapInitData(
    val eventId: String,
    val positioningProviderParams: com.valsafen.android.internal.t10.i?
)
