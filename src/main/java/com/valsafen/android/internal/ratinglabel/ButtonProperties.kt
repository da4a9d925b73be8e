/*
 * Holds the colours, string resource IDs and click handler that one rating button needs.
 */
package com.valsafen.android.internal.ratinglabel

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class ButtonProperties(
    val color: Color,
    val contentColor: Color,
    @StringRes
    val iconText: Int,
    @StringRes
    val label: Int,
    val onClick: () -> Unit
)
