/*
 * Builds the two app palettes and provides one through LocalColors for AppTheme.colors to read.
 * Each builder fills AppColors positionally from three overridable inputs, fixed colors, and tints
 * made by blending an input over a base color.
 */
package com.valsafen.android.internal.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * This is a static local, so providing a new palette recomposes the whole subtree below the
 * provider. The darkColors() default is built only when a read finds no provider above it.
 */
internal val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { darkColors() }

/**
 * Defaulting colors to AppTheme.colors re-provides the enclosing palette, so a call without
 * arguments keeps the outer colors, or gets darkColors() at the root.
 */
@Composable
internal fun AppTheme(colors: AppColors = AppTheme.colors, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalColors provides colors) {
        content()
    }
}

private val White = Color(0xFFFFFFFF)

/**
 * Ink is the base that darkColors blends its tints over, as White is for lightColors.
 */
private val Ink = Color(0xFF303030)

/**
 * Arguments are positional and all of type Color, so their order must match the AppColors
 * constructor; a swapped pair still compiles but trades roles. A tint at alpha 0.1 over Ink is
 * opaque and sits 10% of the way from Ink to the input; at alpha 0.5 it sits halfway.
 */
internal fun darkColors(
    primaryColor: Color = Color(0xFFACB8CD),
    secondaryColor: Color = Color(0xFF00CC88),
    textColor: Color = Color(0xFFE0E0E0),
): AppColors = AppColors(
    primaryColor,
    Color(0xFF202020),
    primaryColor.copy(alpha = 0.1f).compositeOver(Ink),
    Color(0xFFACB8CD),
    secondaryColor,
    Color(0xFF202020),
    secondaryColor.copy(alpha = 0.1f).compositeOver(Ink),
    secondaryColor.copy(alpha = 0.5f).compositeOver(Ink),
    secondaryColor,
    Color(0xFFACB8CD),
    Color(0xFF647693),
    Color(0xFF202020),
    Color(0xFF262F3D),
    Color(0xFFE3E8F2),
    Color(0xFF202020),
    Color(0xFFE0E0E0),
    Color(0xFF202020),
    Color(0xFFD0D0D0),
    Color(0xFF161616),
    Color(0xFFE0E0E0),
    Color(0xFF505050),
    Color(0xFFB8B8B8),
    Color(0xFF909090),
    Color(0x26FFFFFF),
    Color(0xFF686868),
    Color(0xFF686868),
    textColor,
    textColor.copy(alpha = 0.1f).compositeOver(Ink),
    Color(0xFF9BDED1),
    Color(0xFF202020),
    Color(0xFF014744),
    Color(0xFFD7F5F1),
    Color(0xFFF2C97E),
    Color(0xFF202020),
    Color(0xFF734B1A),
    Color(0xFFF7EED5),
    Color(0xFFF2AE7F),
    Color(0xFF202020),
    Color(0xFF73281B),
    Color(0xFFFCE9D8),
    Color(0xFFAA96F2),
    Color(0xFF202020),
    Color(0xFF541F78),
    Color(0xFFEAE6FA),
)

/**
 * Uses the same slot order as darkColors, with White as the blend base, so any slot that is added
 * or moved must change in both builders.
 */
internal fun lightColors(
    primaryColor: Color = Color(0xFF262F3D),
    secondaryColor: Color = Color(0xFF00CC88),
    textColor: Color = Color(0xFF262F3D),
): AppColors = AppColors(
    primaryColor,
    White,
    primaryColor.copy(alpha = 0.1f).compositeOver(White),
    Color(0xFF262F3D),
    secondaryColor,
    White,
    secondaryColor.copy(alpha = 0.1f).compositeOver(White),
    secondaryColor.copy(alpha = 0.5f).compositeOver(White),
    secondaryColor,
    Color(0xFF647693),
    Color(0xFFACB8CD),
    White,
    Color(0xFFE3E8F2),
    Color(0xFF374255),
    White,
    Color(0xFF505050),
    White,
    Color(0xFF686868),
    Color(0xFFFAFAFA),
    Color(0xFF505050),
    Color(0xFFEEEEEE),
    Color(0xFF909090),
    Color(0xFFB8B8B8),
    Color(0xA3000000),
    Color(0xFFE0E0E0),
    Color(0xFFE0E0E0),
    textColor,
    textColor.copy(alpha = 0.1f).compositeOver(White),
    Color(0xFF026D68),
    White,
    Color(0xFFD7F5F1),
    Color(0xFF135754),
    Color(0xFFB2701B),
    White,
    Color(0xFFF7EED5),
    Color(0xFF8F5C1D),
    Color(0xFFB3371B),
    White,
    Color(0xFFFCE9D8),
    Color(0xFF8F2E1D),
    Color(0xFF7033BD),
    White,
    Color(0xFFEAE6FA),
    Color(0xFF602991),
)
