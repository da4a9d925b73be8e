/*
 * Holds the fixed spacing values in dp as constants and functions, with many names sharing one
 * value.
 */
package com.valsafen.android.internal.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing steps. */
object AppSpacing {
    /**
     * Shared values: 8 dp is small, buttonSpacing, cornerRadius, top, bottom, vertical,
     * verticalPadding, itemSpacing and indicatorSize; 16 dp is medium, horizontal,
     * horizontalPadding, itemStartSpacing and detailsEndSpacing.
     */
    val xSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val buttonSpacing: Dp = 8.dp
    val cornerRadius: Dp = 8.dp
    val xLarge: Dp = 32.dp
    val xxLarge: Dp = 48.dp
    val top: Dp = 8.dp
    val bottom: Dp = 8.dp
    val horizontal: Dp = 16.dp
    val vertical: Dp = 8.dp
    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 8.dp
    val dialogPadding: Dp = 24.dp
    val itemSpacing: Dp = 8.dp
    val itemStartSpacing: Dp = 16.dp
    val detailsEndSpacing: Dp = 16.dp
    val titleGap: Dp = 4.dp
    val indicatorPadding: Dp = 4.dp
    val indicatorSize: Dp = 8.dp

    /**
     * iconSpacing is the only function with its own literal; the others return properties, so
     * sectionSpacing gives large, 24 dp.
     */
    fun iconSpacing(): Dp = 4.dp
    fun itemSpacing(): Dp = itemSpacing
    fun spacing(): Dp = small
    fun horizontalSpacing(): Dp = horizontal
    fun verticalSpacing(): Dp = vertical
    fun bottomSpacing(): Dp = bottom
    fun sectionSpacing(): Dp = large
}
