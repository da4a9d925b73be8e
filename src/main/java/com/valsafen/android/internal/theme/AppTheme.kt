/*
 * Exposes the AppColors currently provided through LocalColors as a read-only accessor for
 * composables.
 */
package com.valsafen.android.internal.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    @get:Composable
    @get:ReadOnlyComposable
    val colors: AppColors get() = LocalColors.current
}
