package com.valsafen.android.internal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** The app's default palette (light or dark as the system is) with the matching Material theme. */
@Composable
fun AppMaterialTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    val colors = if (dark) darkColors() else lightColors()
    AppTheme(colors) {
        Material3ThemeCompose(colors, dark, content)
    }
}
