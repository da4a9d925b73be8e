/*
 * Renders a media attachment row: an asynchronously loaded, cropped image followed by
 * DownloadAndRemoveButton, left to right and centered vertically across the full width. A tap on
 * the image goes to onImageClick, and the nullable download and delete callbacks pass unchanged to
 * DownloadAndRemoveButton. The same placeholder drawable appears while the image loads and when
 * loading fails.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.valsafen.android.internal.coreui.R

@Composable
private fun ImageComponent(imageUrl: String, onClick: () -> Unit) {
    // Calculate once
    val componentPadding = dimensionResource(R.dimen.custom_field_spacing_8)
    // Padding comes before clickable, so the tap area and bounded ripple cover only the image, not
    // its bottom and end spacing. The interaction source is remembered across recompositions, and
    // the click wrapper is rebuilt only when a different onClick instance arrives.
    val imageModifier = Modifier
        .padding(bottom = componentPadding, end = componentPadding)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = remember(onClick) { { onClick() } },
        )
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = imageModifier,
        contentScale = ContentScale.Crop,
        error = painterResource(R.drawable.image_placeholder),
        placeholder = painterResource(R.drawable.image_placeholder),
    )
}

@Preview
@Composable
private fun ImageComponentPreview() {
    ImageComponent(
        imageUrl = "test",
        onClick = {}
    )
}

/**
 * The caller's modifier is kept, and fillMaxWidth is appended to it rather than replacing it.
 */
@Composable
fun MediaImageComponent(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onImageClick: () -> Unit,
    onFileDownloadClick: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageComponent(
            imageUrl = imageUrl,
            onClick = onImageClick,
        )

        DownloadAndRemoveButton(
            onFileDownloadClick = onFileDownloadClick,
            onDeleteClick = onDeleteClick,
        )
    }
}

@Preview
@Composable
private fun MediaImageComponentPreview() {
    // "test" is not a loadable image address, so the preview shows the placeholder drawable.
    MediaImageComponent(
        imageUrl = "test",
        onImageClick = {},
        onFileDownloadClick = {},
        onDeleteClick = {},
    )
}
