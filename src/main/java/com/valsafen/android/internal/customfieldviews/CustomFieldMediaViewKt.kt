/*
 * Shows a media custom field under its title. CustomFieldTitleWithContent draws the title and
 * hosts MediaFieldContent, which receives the nullable value and both click callbacks unchanged.
 * The preview renders a sample inside the app theme.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.customfield.MediaField
import com.valsafen.android.internal.customfield.MediaFieldContent

@Composable
fun CustomFieldMediaView(
    title: String,
    value: MediaField?,
    onImageClick: (imageUrl: String) -> Unit,
    onDownloadClick: (imageUrl: String) -> Unit,
) {
    CustomFieldTitleWithContent(title) {
        // A null value is passed on as is, so how an empty field looks is decided inside
        // MediaFieldContent.
        MediaFieldContent(value = value, onImageClick = onImageClick, onDownloadClick = onDownloadClick)
    }
}

@Preview
@Composable
private fun CustomFieldMediaViewPreview() {
    contentInAppThemeForPreview(content = CustomFieldMediaViewLambdas.mediaPreviewLambda)
}
