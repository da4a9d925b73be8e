package com.valsafen.android.internal.customfield2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.valsafen.android.internal.theme.AppColors

// The text styles and colours of the media field under the names EditMediaFieldComponent reads.

internal fun AppColors.Companion.labelL400(): TextStyle = labelL

internal val AppColors.Companion.Caption: TextStyle get() = caption

internal fun TextStyle.regular(): TextStyle = copy(fontWeight = FontWeight.Normal)

internal val AppColors.textSecondary2: Color get() = textSecondary
