/*
 * Draws a circular profile icon that falls back to one line of centred text when there is no image
 * URL, by passing that text badge as the placeholder slot of BaseProfileIconView. One dimension
 * resource sizes both the image and the fallback circle, so both branches fill the same square.
 * The two previews both render the text fallback.
 */
package com.valsafen.android.internal.profileicon

import androidx.annotation.DimenRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppDimens
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography

@Composable
fun CircleProfileIconViewWithResizableText(
    @DimenRes viewSize: Int,
    text: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    // viewSize is a resource ID, not a pixel value. It is forwarded unchanged as profileIconSize
    // and is resolved with dimensionResource only inside the placeholder.
    BaseProfileIconView(
        modifier = modifier,
        imageUrl = imageUrl,
        profileIconSize = viewSize,
        placeholderContent = {
            Box(
                Modifier
                    .size(dimensionResource(viewSize), dimensionResource(viewSize))
                    .background(AppTheme.colors.background, CircleShape)
                    .padding(AppDimens.iconTextPadding),
                contentAlignment = Alignment.Center,
            ) {
                // Padding comes after background in the modifier chain, so the circle fills the
                // full size while the text is inset by AppDimens.iconTextPadding. Text that does
                // not fit is cut to one line with an ellipsis.
                Text(
                    text,
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.profileIconText
                )
            }
        }
    )
}

@Preview
@Composable
private fun CircleProfileIconViewWithResizableTextPreview() {
    contentInAppThemeForPreview {
        // The platform app_icon_size dimension gives the preview a real size to resolve.
        CircleProfileIconViewWithResizableText(
            viewSize = android.R.dimen.app_icon_size,
            text = "",
            imageUrl = null,
        )
    }
}

@Preview
@Composable
private fun CircleProfileIconViewWithResizableTextPreview2() {
    contentInAppThemeForPreview {
        CircleProfileIconViewWithResizableText(
            viewSize = android.R.dimen.app_icon_size,
            text = "",
            imageUrl = null,
        )
    }
}
