/*
 * Exposes the title style under a list-header name by reading AppColors.title, the semibold 18 sp
 * style.
 */
package com.valsafen.android.internal.theme.typography

import androidx.compose.ui.text.TextStyle
import com.valsafen.android.internal.theme.AppColors

/** The list-header styles. */
object TextStyles {
    val title: TextStyle get() = AppColors.title
}
