/*
 * Maps the form fields' spacing, text and colour names onto the shared theme's values. A form's
 * look can then be changed here, in one place.
 */
package com.valsafen.android.internal.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing

// The spacings, styles and colours of the form fields, under the names the form files use.

internal val AppSpacing.horizontal: Dp get() = medium
/**
 * Both horizontal and horizontalPadding resolve to medium, but they are separate properties:
 * changing one does not change the other.
 */
internal val AppSpacing.horizontalPadding: Dp get() = medium
internal val AppSpacing.itemSpacing: Dp get() = small
internal val AppSpacing.top: Dp get() = small
internal val AppSpacing.bottom: Dp get() = xSmall

internal val AppColors.Companion.bodyLarge: TextStyle get() = inputTextStyle

/**
 * Placeholder and supporting texts share textSecondary.
 */
internal val AppColors.placeholderText: Color get() = textSecondary
internal val AppColors.supportingText: Color get() = textSecondary

internal fun AppColors.Companion.defaultTextStyle(): TextStyle = body
