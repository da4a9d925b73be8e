package com.valsafen.android.internal.customfieldviews

import com.valsafen.android.internal.customfield.MediaField
import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable

internal object CustomFieldMediaViewLambdas {

    /**
     * Fixed sample values with no-op click handlers, so showing this never starts a fullscreen or
     * download action.
     */
    internal val mediaImageLambda: @Composable () -> Unit = {
        CustomFieldMediaView(
            title = "ImageView",
            media = MediaField.Media(url = "test", isBlurry = false),
            onFullscreenClicked = {},
            onDownloadClicked = {},
        )
    }

    /**
     * Uses mediaImageLambda as the Surface content, so both lambdas show the same sample.
     */
    internal val mediaPreviewLambda: @Composable () -> Unit = {
        Surface(content = mediaImageLambda)
    }
}
