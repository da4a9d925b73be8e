/*
 * Draws a dismissible toast banner in Compose: a full-width rounded row holding wrapping text and
 * a close icon button. BaseToast takes explicit colors, while ConfirmedToast fills them from the
 * confirmed pair in AppTheme.colors and passes modifier, text and callback through unchanged. The
 * toast holds no state of its own, so dismissal is left to the caller: the close button only
 * invokes onCloseClick. The previews render the base version with fixed colors and the confirmed
 * version in light and dark themes.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

@Composable
internal fun BaseToast(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    text: String,
    onCloseClick: () -> Unit
) {
    // The caller's modifier is applied first, then fillMaxWidth, so the rounded 8dp background is
    // drawn across the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(8.dp)),

        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text whatever width is left after the 16dp spacer and the 48dp
        // button, so long text wraps onto more lines instead of pushing the button off.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            color = contentColor,
            style = AppColors.textStyle
        )
        // The 48dp button around a 16dp icon leaves (48 - 16) / 2 = 16dp on each side of the icon,
        // which matches the leading spacer.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                tint = contentColor
            )
        }
    }
}

@Preview
@Composable
fun BaseToastPreview() {
    BaseToast(
        backgroundColor = Color.Green,
        contentColor = Color.Black,
        text = "multi line 3 2 1  1 21  12 21 ",

        onCloseClick = {}
    )
}

@Composable
fun ConfirmedToast(
    modifier: Modifier = Modifier,
    text: String,
    onCloseClick: () -> Unit
) {
    BaseToast(
        modifier = modifier,
        backgroundColor = AppTheme.colors.confirmedBackground,
        contentColor = AppTheme.colors.onConfirmedBackground,
        text = text,
        onCloseClick = onCloseClick
    )
}

@PreviewLightDark
@Composable
fun ConfirmedToastPreview() {
    contentInAppThemeForPreview {
        ConfirmedToast(
            text = "Confirmed",
            onCloseClick = {}
        )
    }
}
