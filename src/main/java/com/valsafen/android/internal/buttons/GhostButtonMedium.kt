/*
 * Renders a medium ghost button on a Material 3 TextButton. It shares the shape, the padding and
 * the MediumButtonComponent label with the filled variant, but also takes an optional leading icon
 * and content colour. The three previews cover enabled without an icon, enabled with an icon, and
 * disabled with an icon.
 */
package com.valsafen.android.internal.buttons

import androidx.annotation.DrawableRes
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import androidx.compose.ui.graphics.Color
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.ComponentDefaults

/**
 * The content colour is passed as is to ghostButtonColors; Unspecified keeps the theme colour.
 */
@Composable
internal fun GhostButtonMedium(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    contentColor: Color = Color.Unspecified,
    @DrawableRes leadingIcon: Int? = null,
) {
    // No elevation is passed here, unlike in the filled variant, so TextButton's own default
    // applies.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = minHeight,
        colors = ComponentDefaults.Button.ghostButtonColors(contentColor),
        contentPadding = contentPadding,
    ) {
        // A null leadingIcon is forwarded as is, the same value the filled variant passes every
        // time.
        MediumButtonComponent(text, leadingIcon)
    }
}

@Preview
@Composable
private fun GhostButtonMediumEnabledPreview() = contentInAppThemeForPreview {
    GhostButtonMedium(
        onClick = {},
        text = "Button",
        enabled = true,
        leadingIcon = null
    )
}

@Preview
@Composable
private fun GhostButtonMediumEnabledWithIconPreview() = contentInAppThemeForPreview {
    GhostButtonMedium(
        onClick = {},
        text = "Button",
        enabled = true,
        leadingIcon = R.drawable.plus
    )
}

@Preview
@Composable
private fun GhostButtonMediumDisabledPreview() = contentInAppThemeForPreview {
    // This disabled preview also sets an icon, so the icon path is rendered in the disabled state
    // too.
    GhostButtonMedium(
        onClick = {},
        text = "Button",
        enabled = false,
        leadingIcon = R.drawable.apple_music
    )
}
