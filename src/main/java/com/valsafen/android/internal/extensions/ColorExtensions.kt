package com.valsafen.android.internal.extensions

import android.graphics.Color
import androidx.annotation.ColorInt

/** The colour this spec (#RRGGBB, #AARRGGBB or a colour name) names, or null if it names none. */
@ColorInt
fun String.toColorIntOrNull(): Int? = runCatching { Color.parseColor(this) }.getOrNull()

/** The colour this spec names, or the app's main colour when it names none. */
@ColorInt
fun String.toAppColor(@ColorInt mainColor: Int): Int = toColorIntOrNull() ?: mainColor
