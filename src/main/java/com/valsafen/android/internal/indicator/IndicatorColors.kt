package com.valsafen.android.internal.indicator

import androidx.compose.ui.graphics.Color
import com.dravono.apps.core.ui.widget.IndicatorColor

/** The indicator of a meeting type's colour (#RRGGBB or #AARRGGBB); an unreadable colour gives the default. */
fun indicatorColorOf(color: String): IndicatorColor =
    runCatching { IndicatorColor(Color(android.graphics.Color.parseColor(color))) }.getOrDefault(IndicatorColor.Default)
