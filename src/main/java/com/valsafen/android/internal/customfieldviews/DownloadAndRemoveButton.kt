/*
 * Shows an optional download icon button and an optional delete icon button, and each appears only
 * when its click callback is non-null. If both callbacks are null, nothing is drawn. The
 * file-level opt-in is needed because LocalMinimumInteractiveComponentEnforcement is an
 * experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.valsafen.android.internal.customfieldviews

import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview

@Composable
fun DownloadAndRemoveButton(
    onFileDownloadClick: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null
){
    // Lets the icon buttons be smaller than the minimum touch target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The buttons are emitted directly, with no Row or Column here, so the caller's enclosing
        // layout decides how they are arranged.
        if (onFileDownloadClick != null) {
            IconButton(
                onClick = onFileDownloadClick,
                content = DownloadAndRemoveButtonLambdas.downloadIcon
            )
        }
        // When both callbacks are given, delete is emitted after download.
        if (onDeleteClick != null) {
            IconButton(
                onClick = onDeleteClick,
                content = DownloadAndRemoveButtonLambdas.deleteIcon
            )
        }
    }
}

@Preview
@Composable
private fun DownloadAndRemoveButtonPreview() {
    contentInAppThemeForPreview(
        content = DownloadAndRemoveButtonLambdas.previewLambda
    )
}
