package com.valsafen.android.internal.theme

import androidx.compose.ui.text.font.FontFamily
import com.valsafen.android.internal.typography.FontFamilies

/** The app theme under the name the upcoming-meetings description uses. */
typealias DravonoTheme = AppTheme

/** The app's font family. */
fun appFontFamily(): FontFamily = FontFamilies.inter()
