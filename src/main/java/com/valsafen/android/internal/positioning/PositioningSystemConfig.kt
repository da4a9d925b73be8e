/*
 * Wraps one configuration value in a data class marked immutable for Compose.
 */
package com.valsafen.android.internal.positioning

import androidx.compose.runtime.Immutable

@Immutable
data class PositioningSystemConfig(
    val ccConfig : com.valsafen.android.internal.zc0.d
)
