package com.valsafen.android.internal.positioning

import androidx.compose.runtime.Immutable as l5

/**
 * Single-field holder, so equality depends on ccConfig alone.
 */
@l5
data class PositioningSystemConfig(
    val ccConfig : com.valsafen.android.internal.zc0.d
)
