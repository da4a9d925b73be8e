/*
 * Renders a titled media field in Compose. MediaFieldComponent stacks spacing, the item's title,
 * the field's content and an optional divider in a full-width column. MediaFieldContent picks the
 * view for the field's variant and binds the callbacks to that field's URL. Download handlers are
 * built only for downloadable fields and are null otherwise. Two previews render the file and
 * image variants with sample data.
 */
package com.valsafen.android.internal.customfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.coreui.R
import com.valsafen.android.internal.customfieldviews.FileComponent
import com.valsafen.android.internal.customfieldviews.MediaImageComponent
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/**
 * Titled media field with an optional separator below it.
 */
@Composable
private fun MediaFieldComponent(
    item: MediaItem,
    showSeparator: Boolean,
    onImageClick: (String) -> Unit,
    onDownloadClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(AppSpacing.medium))
        Text(
            text = item.title,
            style = AppColors.titleStyle,
            color = colorResource(id = R.color.media_field_title)
        )
        Spacer(modifier = Modifier.height(AppSpacing.small))
        // The field may be null, in which case MediaFieldContent draws nothing and only the title
        // and spacing remain.
        MediaFieldContent(
            value = item.field,
            onImageClick = onImageClick,
            onDownloadClick = onDownloadClick
        )

        // The extra spacer sits inside the condition, so without a separator the column ends
        // directly after the content.
        if (showSeparator) {
            Spacer(modifier = Modifier.height(AppSpacing.medium))
            HorizontalDivider(
                thickness = dimensionResource(id = R.dimen.media_field_divider_thickness),
                color = AppTheme.colors.dividerColor
            )
        }
    }
}

@Preview
@Composable
private fun MediaFieldComponentWithFilePreview() {
    com.valsafen.android.internal.components.contentInAppThemeForPreview {
        // With isDownloadable false, this preview passes null as the download handler while
        // showing the thumbnail.
        MediaFieldComponent(
            item = MediaItem(
                id = "0",
                field = MediaField.File(
                    url = "https://media.example/video",
                    isDownloadable = false,
                    thumbnailUrl = "https://media.example/thumbnail.jpg"
                ),
                title = "Field title"
            ),
            showSeparator = true,
            onImageClick = { },
            onDownloadClick = { }
        )
    }
}

@Preview
@Composable
private fun MediaFieldComponentWithImagePreview() {
    com.valsafen.android.internal.components.contentInAppThemeForPreview {
        MediaFieldComponent(
            item = MediaItem(
                id = "0",
                field = MediaField.Image(url = "https://media.example/image.png",isDownloadable = false),
                title = "Field title"
            ),
            showSeparator = true,
            onImageClick = { },
            onDownloadClick = { }
        )
    }
}

/**
 * Callbacks always receive the field's url, even when a file is displayed through its thumbnail.
 * For example, the file preview shows the thumbnail image, but a download from a downloadable file
 * would report the video url.
 */
@Composable
fun MediaFieldContent(
    value: MediaField?,
    onImageClick: (String) -> Unit,
    onDownloadClick: (String) -> Unit
) {
    // The field is matched once per composition, so changing its variant swaps the whole view
    // rather than updating it.
    when(value) {
        is MediaField.File -> FileComponent(
            url = value.thumbnailUrl ?: value.url,
            onDownloadClick = if (value.isDownloadable) {
                {
                    // The lambda captures value, so it reports the URL of the field it was built
                    // for.
                    onDownloadClick(value.url)
                }
            } else null
        )

        is MediaField.Image -> MediaImageComponent(
            imageUrl = value.url,
            onImageClick = {
                onImageClick(value.url)
            },
            onFileDownloadClick = if (value.isDownloadable) {
                {
                    onDownloadClick(value.url)
                }
            } else null
        )
        // Null and any other variant render nothing and fire no callbacks.
        null -> Unit
        else -> Unit
    }
}
