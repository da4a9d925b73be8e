/*
 * Builds the Inter font family once from its font resource and hands out that same instance.
 */
package com.valsafen.android.internal.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.valsafen.android.internal.resources.R

/** The app's font families, from res/font. */
object FontFamilies {
    private val inter = FontFamily(Font(R.font.inter))

    fun inter(): FontFamily = inter
}
