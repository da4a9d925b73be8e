package com.valsafen.android.internal.validatabletextfield

import androidx.annotation.ColorRes

/** The placeholder a text field shows while empty, and the colour it is drawn in. */
data class HintData(val text: String, @ColorRes val colorRes: Int)
