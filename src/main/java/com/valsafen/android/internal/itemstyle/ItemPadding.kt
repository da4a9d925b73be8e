package com.valsafen.android.internal.itemstyle

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Spacing of a list row: text size offset, then start, top, end, bottom and icon-to-text spacing. */
data class ItemPadding(
    val textOffset: TextUnit,
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
    val iconSpacing: Dp,
)
