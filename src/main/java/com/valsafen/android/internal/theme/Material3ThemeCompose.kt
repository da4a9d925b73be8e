/*
 * Turns an AppColors palette into a Material 3 color scheme and installs it with MaterialTheme
 * around the content. useDarkTheme only chooses which library builder receives the same 23 fields,
 * so the palette must already suit that mode. Roles not listed, such as surface tint or the
 * inverse colors, take that builder's own defaults. LocalColors is not provided here, so
 * AppTheme.colors inside content still reads the outer provider.
 */
package com.valsafen.android.internal.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
internal fun Material3ThemeCompose(colors: AppColors, useDarkTheme: Boolean, content: @Composable () -> Unit) {
    // For example, lightColors() with useDarkTheme = true keeps the light values in the 23 mapped
    // roles, while every unmapped role gets a dark default.
    val colorScheme = if (!useDarkTheme) colors.lightColorScheme() else colors.darkColorScheme()
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}

/**
 * Copies the palette field for field into lightColorScheme; keep it in step with darkColorScheme
 * below when a role is added.
 */
private fun AppColors.lightColorScheme(): ColorScheme =
    lightColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer,
        secondary = secondary,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer,
        tertiary = tertiary,
        onTertiary = onTertiary,
        tertiaryContainer = tertiaryContainer,
        onTertiaryContainer = onTertiaryContainer,
        background = background,
        onBackground = onBackground,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        error = error,
        onError = onError,
        errorContainer = errorContainer,
        onErrorContainer = onErrorContainer,
        outline = outline,
    )

/**
 * Mirrors lightColorScheme above, but fills the library's darkColorScheme.
 */
private fun AppColors.darkColorScheme(): ColorScheme =
    darkColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer,
        secondary = secondary,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer,
        tertiary = tertiary,
        onTertiary = onTertiary,
        tertiaryContainer = tertiaryContainer,
        onTertiaryContainer = onTertiaryContainer,
        background = background,
        onBackground = onBackground,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        error = error,
        onError = onError,
        errorContainer = errorContainer,
        onErrorContainer = onErrorContainer,
        outline = outline,
    )
