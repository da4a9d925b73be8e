package com.valsafen.android.internal.w20

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A banner advert: its image across the full width; a click calls onClick. */
@Composable
fun b(imageUrl: String, onClick: () -> Unit) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        contentScale = ContentScale.FillWidth,
    )
}
