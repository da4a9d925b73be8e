package com.valsafen.android.internal.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** Text styles that are not part of the app's typography. */
object TextStyles {
    /** An icon drawn as text (a glyph held in a string resource). */
    fun icon(): TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 28.sp)
}
