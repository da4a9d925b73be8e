package com.valsafen.android.internal.status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A status shown as a label with an icon. */
data class TextAndIconRes(@StringRes val textRes: Int, @DrawableRes val iconRes: Int)
