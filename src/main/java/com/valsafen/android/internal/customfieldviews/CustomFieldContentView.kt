/*
 * Lays out a list of custom fields as one full-width, top-aligned column, choosing a view for each
 * item by its CustomFieldItem subtype. The caller supplies the click callbacks, which are passed
 * straight through: URL clicks go to the URL view, and image and download clicks, both keyed by
 * file id, go to the media view. Items appear in list order, with a spacer before the first and
 * after each one, so an empty list still shows a single spacer.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.customfield.CustomFieldItem
import com.valsafen.android.internal.theme.AppSpacing
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun displayContent(
    customFields: ImmutableList<CustomFieldItem>,
    onUrlClick: (url: String) -> Unit,
    onImageClick: (fileId: String) -> Unit,
    onDownloadClick: (fileId: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(AppSpacing.spacing()))
        customFields.forEach {
            when (it) {
                is CustomFieldItem.PlainTextItem -> {
                    // The third argument, 3, is passed by position, and only
                    // CustomFieldPlainTextView determines how it is used.
                    CustomFieldPlainTextView(
                        title = it.title,
                        text = it.text,
                        3,
                    )
                }
                is CustomFieldItem.RichTextItem ->
                    CustomFieldTagsView(
                        title = it.title,
                        items = it.tags,
                    )
                is CustomFieldItem.UrlItem ->
                    CustomFieldUrlView(
                        title = it.title,
                        url = it.url,
                        onClick = onUrlClick,
                    )
                is CustomFieldItem.ImageItem ->
                    CustomFieldMediaView(
                        title = it.title,
                        value = it.image,
                        onImageClick = onImageClick,
                        onDownloadClick = onDownloadClick,
                    )
                is CustomFieldItem.AnnotatedTextItem -> {
                    displayAnnotatedString(
                        title = it.title,
                        annotatedString = it.annotatedText,
                    )
                }
            }
            // A spacer follows every item as well as the leading one, so N items give N+1 gaps;
            // for example, three fields yield four gaps of AppSpacing.spacing().
            Spacer(modifier = Modifier.height(AppSpacing.spacing()))
        }
    }
}

/**
 * Shows sample content wrapped in the app's preview theme for the tooling preview.
 */
@Composable
@Preview
fun preview() {
    contentInAppThemeForPreview {
        contentPreviewContent()
    }
}
