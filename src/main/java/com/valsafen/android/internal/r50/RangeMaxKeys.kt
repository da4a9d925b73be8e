package com.valsafen.android.internal.r50

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** A label and the colour it is shown in, as resource ids. */
data class RangeMaxKeys(@StringRes val label: Int, @ColorRes val color: Int)
