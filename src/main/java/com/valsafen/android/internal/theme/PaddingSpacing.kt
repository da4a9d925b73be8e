package com.valsafen.android.internal.theme

import androidx.compose.ui.unit.Dp

/** The paddings by size name. */
object PaddingSpacing {
    val m: Dp get() = AppSpacing.medium
}

/** Paddings of list content. */
object Dimensions {
    val contentPadding: Dp get() = AppSpacing.medium
}
