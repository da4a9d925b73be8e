package com.valsafen.android.internal.theme

import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.l4.ReadOnlyComposable

/**
 * Colors come from the nearest enclosing AppTheme provider.
 */
object AppTheme {
    @get:Composable
    @get:ReadOnlyComposable
    val colors: AppColors get() = LocalColors.current
}
