package com.valsafen.android.internal.components

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** A round profile picture of the given size, showing the placeholder until (or unless) it loads. */
@Composable
fun ProfileImage(url: String, @DrawableRes placeholderRes: Int, @DimenRes sizeRes: Int) {
    val placeholder = painterResource(placeholderRes)
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.size(dimensionResource(sizeRes)).clip(CircleShape),
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop,
    )
}
