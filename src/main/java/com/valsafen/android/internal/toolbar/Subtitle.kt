package com.valsafen.android.internal.toolbar

import androidx.appcompat.widget.Toolbar

/** Shows [subtitle] under the toolbar's title, in [color] when one is given. */
fun applySubtitle(toolbar: Toolbar, subtitle: CharSequence, color: Int?) {
    toolbar.subtitle = subtitle
    if (color != null) toolbar.setSubtitleTextColor(color)
}
