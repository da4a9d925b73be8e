/*
 * Composable lambdas rendering the media field view with fixed sample values and no-op click
 * handlers.
 */
package com.valsafen.android.internal.customfieldviews

import com.valsafen.android.internal.customfield.MediaField
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object CustomFieldMediaViewLambdas {

    internal val mediaImageLambda: @Composable () -> Unit = {
        CustomFieldMediaView(
            title = "ImageView",
            value = MediaField.Media(url = "test", isBlurry = false),
            onImageClick = {},
            onDownloadClick = {},
        )
    }

    /**
     * Passes the image lambda as Surface content, giving it a Material background and content
     * colour.
     */
    internal val mediaPreviewLambda: @Composable () -> Unit = {
        Surface(content = mediaImageLambda)
    }
}
