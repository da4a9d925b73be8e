/*
 * Draws a medium outlined Material 3 button. The caller supplies the click handler, label and an
 * optional drawable resource, while colors come from ComponentDefaults and the border is recolored
 * to the theme's primary color. Both previews render composables from OutlinedButtonComposables
 * inside the preview theme wrapper.
 */
package com.valsafen.android.internal.buttons

import androidx.annotation.DrawableRes
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.ComponentDefaults

/**
 * The border copies the stock outlined-button border and replaces only its brush, so the stroke
 * width still follows ButtonDefaults.
 */
@Composable
fun outlinedButtonMedium(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    @DrawableRes leadingIcon: Int? = null


) = OutlinedButton(
    onClick = onClick,
    modifier = modifier,
    shape = minHeight,
    colors = ComponentDefaults.Button.outlinedButtonColors(),
    border = ButtonDefaults.outlinedButtonBorder.copy(brush = SolidColor(AppTheme.colors.primary)),
    contentPadding = contentPadding,
) {
    // Label and icon layout are left to MediumButtonComponent, and a null leadingIcon is passed on
    // as it is.
    MediumButtonComponent(text, leadingIcon)
}

@Preview
@Composable
private fun outlinedButtonMediumWithIconPreview() = contentInAppThemeForPreview(content = OutlinedButtonComposables.outlinedMediumButtonPreview)
@Preview
@Composable
private fun outlinedButtonMediumWithoutIconPreview() = contentInAppThemeForPreview(content = OutlinedButtonComposables.outlinedIconButtonPreview)
