package com.valsafen.android.internal.v20

import android.graphics.Color
import androidx.annotation.ColorInt
import com.valsafen.android.internal.coloring.AppColoring
import javax.inject.Inject

/** A view's colour: its colour spec (#RRGGBB or a colour name), else the app's primary colour. */
class l @Inject constructor() {
    @ColorInt
    fun a(spec: String?): Int = spec?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: AppColoring.DEFAULT.primaryColor
}
