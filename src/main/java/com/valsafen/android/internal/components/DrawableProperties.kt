/*
 * Pairs a drawable resource ID with the color to draw it in.
 */
package com.valsafen.android.internal.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class DrawableProperties(
    @DrawableRes val icon: Int,
    val color: Color
)
