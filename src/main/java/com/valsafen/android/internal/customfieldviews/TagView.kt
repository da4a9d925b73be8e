/*
 * Draws one short text label inside a filled box with 4dp rounded corners, centering the text and
 * cutting it off with an ellipsis when it runs out of room. Both colors default to
 * Color.Unspecified so callers can leave them out, and the composable then fills them from the
 * theme. The two previews draw a tag with default colors inside the preview theme wrapper.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/**
 * The caller's modifier comes before the background, so any sizing the caller sets, such as a
 * minimum height, also sizes the filled shape.
 */
@Composable
fun TagView(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified
) {
    // Unspecified colors fall back to the theme's colors
    val resolvedBackgroundColor = backgroundColor.takeIf { it.isSpecified } ?: AppTheme.colors.surface
    val resolvedTextColor = textColor.takeIf { it.isSpecified } ?: AppTheme.colors.onSurface
    val backgroundShape = RoundedCornerShape(4.dp)

    // The Box centers the label, so when the caller's minimum height is taller than the text, the
    // label stays in the vertical middle.
    Box(
        modifier =
        modifier
                .background(resolvedBackgroundColor, backgroundShape),
        contentAlignment = Alignment.Center
    ) {
        // The padding sits on the Text, inside the background, so it shows as filled space around
        // the label. The ellipsis only appears when the width is limited.
        Text(
            overflow = TextOverflow.Ellipsis,
            text = text,
            style = AppColors.textStyle,
            color = resolvedTextColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier =
            Modifier
                    .padding(
                        horizontal = AppSpacing.horizontal,
                        vertical = AppSpacing.vertical
                    )
        )
    }
}

/**
 * Neither preview passes any colors, so both fall back to the theme's surface and onSurface
 * colors.
 */
@Preview
@Composable
private fun TagViewPreview() {
    contentInAppThemeForPreview {
        TagView(text = "Tag view")
    }
}

@Preview
@Composable
private fun TagViewPreview2() {
    contentInAppThemeForPreview {
        TagView(text = "Tag view")
    }
}
