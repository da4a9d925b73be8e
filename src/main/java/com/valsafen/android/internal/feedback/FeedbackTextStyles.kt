package com.valsafen.android.internal.feedback

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.valsafen.android.internal.theme.AppColors

// Text styles the feedback prompt reads beside the design system's own.
val AppColors.Companion.heading: TextStyle get() = title
val TextStyle.regular: TextStyle get() = copy(fontWeight = FontWeight.Normal)
