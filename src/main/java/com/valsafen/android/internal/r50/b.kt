package com.valsafen.android.internal.r50

import androidx.appcompat.widget.Toolbar
import com.valsafen.android.internal.toolbar.applySubtitle

/** The subtitle helper under the name its callers use. */
fun Toolbar.b(subtitle: CharSequence, color: Int? = null) = applySubtitle(this, subtitle, color)
