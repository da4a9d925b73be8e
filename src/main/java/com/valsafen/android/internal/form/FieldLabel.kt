package com.valsafen.android.internal.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valsafen.android.internal.b7.Preview
import com.valsafen.android.internal.g4.MaterialTheme
import com.valsafen.android.internal.g4.Text
import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTypography

/**
 * Fills the available width and pads only horizontally, by AppSpacing.horizontalPadding unless a
 * caller passes another Dp.
 */
@Composable
fun FieldLabel(text: String, horizontalPadding: Dp = AppSpacing.horizontalPadding) {
  Text(
    text,
    Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
    MaterialTheme.colorScheme.g0(),
    style = AppTypography.Body.body2R12
  )
}

/**
 * Shows the label with the default horizontal padding.
 */
@Preview
@Composable
private fun FieldLabelPreview() {
  FieldLabel(
    "This is radio button label"
  )
}
