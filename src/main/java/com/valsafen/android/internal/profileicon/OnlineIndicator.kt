/*
 * Draws a plain box filled with the theme's online-indicator color in a given size and shape, with
 * a light and dark preview.
 */
package com.valsafen.android.internal.profileicon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import androidx.compose.foundation.shape.RoundedCornerShape
import com.valsafen.android.internal.theme.AppTheme

@Composable
fun OnlineIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
    shape: Shape = RoundedCornerShape(8.dp),
) {
    // Size comes before background, so the color fills exactly the size-by-size box, drawn in
    // shape. With the defaults, 8dp corners on a 16dp square give a full circle.
    Box(
        modifier = modifier
            .size(size)
            .background(AppTheme.colors.onlineIndicator, shape),
    )
}

@PreviewLightDark
@Composable
private fun OnlineIndicatorPreview() {
    contentInAppThemeForPreview {
        // Uses only default arguments, so the preview shows the 16dp round indicator.
        OnlineIndicator()
    }
}
