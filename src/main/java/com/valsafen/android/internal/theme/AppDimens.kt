package com.valsafen.android.internal.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the app's parts that are not spacing steps. */
object AppDimens {
    /** The inset of the text inside a round profile icon. */
    val iconTextPadding: Dp = 4.dp
}
