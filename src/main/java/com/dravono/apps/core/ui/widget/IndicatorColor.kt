package com.dravono.apps.core.ui.widget

import androidx.compose.ui.graphics.Color

/** The colour of a meeting row's indicator bar. */
data class IndicatorColor(val color: Color) {
    companion object {
        val Default = IndicatorColor(Color(0xFF262F3D))
    }
}
