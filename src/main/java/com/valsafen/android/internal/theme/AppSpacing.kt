package com.valsafen.android.internal.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing steps. */
object AppSpacing {
    val xSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val buttonSpacing: Dp = 8.dp
    val cornerRadius: Dp = 8.dp

    fun iconSpacing(): Dp = 4.dp
}
