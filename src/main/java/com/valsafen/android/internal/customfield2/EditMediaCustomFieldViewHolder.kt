/*
 * Draws one media custom field as a full-width column: a title row, then content chosen by the
 * kind of the item's field, then bottom spacing. A File shows its name, an Image shows a picture,
 * and an empty field shows an upload prompt. The isReadOnly flag gates every edit path: the info
 * button, the delete action, the image click and the upload prompt. The component keeps no state
 * and sends user actions out through its callbacks; all of them except the info callback receive
 * the same item. Three light/dark previews render the empty, file and image cases, all read-only.
 */
package com.valsafen.android.internal.customfield2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.buttons.outlinedButtonMedium
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.core.R
import com.valsafen.android.internal.customfield.MediaField
import com.valsafen.android.internal.customfield.MediaItem
import com.valsafen.android.internal.customfieldviews.MediaImageComponent
import com.valsafen.android.internal.customfieldviews.MediaTextComponent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Used only to build the hint text in the empty state, joined with the default ", " separator.
 * Nothing here checks a chosen file against this list.
 */
private val supportedExtensions: List<String> =
    listOf("pdf", "doc", "docx", "ppt", "pptx", "png", "jpg")

@Composable
private fun EditMediaFieldComponent(
    item: MediaItem,
    requestPhotoUpdate: (MediaItem) -> Unit,
    onSelectFile: (MediaItem) -> Unit,
    onDeleteFile: (MediaItem) -> Unit,
    onInfoButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_muted_1),
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.labelL400()
            )

            if (!item.isReadOnly) {
                IconButton(
                    onClick = onInfoButtonClick,
                    modifier = Modifier.size(24.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(AppSpacing.sectionSpacing()))

        // Built once so the file and image branches follow the same rule: a read-only item passes
        // null instead of a delete lambda.
        val onDelete: (() -> Unit)? =
            if (!item.isReadOnly) { { onDeleteFile(item) } } else null

        when (val field = item.field) {
            is MediaField.File -> {
                // Falls back to the url when fileName is null; for example, File(url = "a/b.pdf",
                // fileName = null) displays "a/b.pdf".
                MediaTextComponent(
                    text = field.fileName ?: field.url,
                    onDelete = onDelete
                )
            }

            is MediaField.Image -> {
                MediaImageComponent(
                    imageUrl = field.url,
                    onImageClick = if (!item.isReadOnly) { { requestPhotoUpdate(item) } } else { {} },
                    onDeleteClick = onDelete
                )
            }

            // With no field, only an editable item gets the select button and hint; a read-only
            // item shows nothing between the two spacers.
            null -> {
                if (!item.isReadOnly) {
                    outlinedButtonMedium(
                        text = stringResource(R.string.media_select_file),
                        onClick = { onSelectFile(item) },
                        leadingIcon = R.drawable.ic_upload,
                    )

                    Spacer(modifier = Modifier.height(AppSpacing.itemSpacing()))

                    // The result is the localized label followed by ": pdf, doc, docx, ppt, pptx,
                    // png, jpg".
                    Text(
                        text = stringResource(R.string.media_supported_extensions) +
                                ": ${supportedExtensions.joinToString()}",
                        color = AppTheme.colors.textSecondary2,
                        style = AppTypography.Caption.regular()
                    )
                }
            }

            else -> {}
        }

        // Added in every branch, including the empty read-only case, so the field keeps the same
        // bottom gap.
        Spacer(modifier = Modifier.height(AppSpacing.bottomSpacing()))
    }
}


/**
 * Because isReadOnly is true and the field is null, this preview shows only the title and spacing:
 * no info icon and no upload button.
 */
@PreviewLightDark
@Composable
private fun MediaFieldComponentEmptyPreview() {
    contentInAppThemeForPreview {
        EditMediaFieldComponent(
            item = MediaItem(
                field = null,
                title = "Title",
                isReadOnly = true
            ),
            requestPhotoUpdate = {},
            onSelectFile = {},
            onInfoButtonClick = {},
            onDeleteFile = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun MediaFieldComponentWithFilePreview() {
    contentInAppThemeForPreview {
        // fileName is set here, so the preview shows it rather than the url.
        EditMediaFieldComponent(
            item = MediaItem(
                field = MediaField.File(
                    url = "",
                    fileName = "mediaSample.png",
                ),
                title = "Title",
                isReadOnly = true
            ),
            requestPhotoUpdate = {},
            onSelectFile = {},
            onInfoButtonClick = {},
            onDeleteFile = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun MediaFieldComponentWithImagePreview() {
    contentInAppThemeForPreview {
        // Being read-only, this image preview shows no delete action, and a click on the image
        // does nothing.
        EditMediaFieldComponent(
            item = MediaItem(
                field = MediaField.Image(
                    url = "mediaSample.png",
                ),
                title = "Title",
                isReadOnly = true
            ),
            requestPhotoUpdate = {},
            onSelectFile = {},
            onInfoButtonClick = {},
            onDeleteFile = {}
        )
    }
}
