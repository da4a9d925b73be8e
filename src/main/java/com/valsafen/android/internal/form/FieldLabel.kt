/*
 * Shows a full-width label in caption style and the theme's onSurfaceVariant color, inset on both
 * sides by horizontalPadding, which defaults to AppSpacing.horizontalPadding; a private preview
 * renders it with sample text.
 */
package com.valsafen.android.internal.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTypography

@Composable
fun FieldLabel(text: String, horizontalPadding: Dp = AppSpacing.horizontalPadding) {
  // Color is passed by position, so this argument order must stay as Text expects it.
  Text(
    text,
    Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
    MaterialTheme.colorScheme.onSurfaceVariant,
    style = AppTypography.caption
  )
}

@Preview
@Composable
private fun FieldLabelPreview() {
  FieldLabel(
    "This is radio button label"
  )
}
