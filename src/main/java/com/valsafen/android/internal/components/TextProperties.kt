/*
 * Bundles a string with its style, color and line limit, where maxLines defaults to unlimited.
 */
package com.valsafen.android.internal.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TextProperties(
    val text: String,
    val textStyle: TextStyle,
    val textColor: Color,
    val maxLines: Int = Int.MAX_VALUE,
)
