package com.valsafen.android.internal.stepone

import androidx.compose.ui.text.TextStyle
import com.valsafen.android.internal.theme.AppColors

/** The step's subtitle reads as body text. */
internal val AppColors.Companion.subtitleStyle: TextStyle
    get() = AppColors.body
