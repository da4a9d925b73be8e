package com.valsafen.android.internal.upcomingmeeting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

// The Compose text calls and theme values under the minified names DescriptionText uses.

internal fun AnnotatedString.Companion.a(): AnnotatedString.Builder = AnnotatedString.Builder()
internal fun AnnotatedString.Builder.n(text: String) = append(text)
internal fun AnnotatedString.Builder.u(style: SpanStyle): Int = pushStyle(style)
internal fun AnnotatedString.Builder.c(tag: String, annotation: String, start: Int, end: Int) =
    addStringAnnotation(tag, annotation, start, end)
internal fun AnnotatedString.Builder.o(): Int = length
internal fun AnnotatedString.Builder.q(index: Int) = pop(index)
internal fun AnnotatedString.Builder.x(): AnnotatedString = toAnnotatedString()
internal fun AnnotatedString.n(tag: String, start: Int, end: Int) = getStringAnnotations(tag, start, end)

/** The weight of the call-to-action link (the app's link text is medium). */
internal fun FontWeight.Companion.m(): FontWeight = Medium
internal fun TextDecoration.Companion.f(): TextDecoration = Underline

internal fun AppSpacing.horizontal(): Dp = horizontal
internal fun AppSpacing.vertical(): Dp = vertical

@Composable
@ReadOnlyComposable
internal fun AppTheme.colors(): AppColors = AppTheme.colors
internal fun AppColors.primaryText(): Color = primaryText
internal fun AppColors.mutedText(): Color = textDisabled
internal fun AppColors.accent(): Color = accent
