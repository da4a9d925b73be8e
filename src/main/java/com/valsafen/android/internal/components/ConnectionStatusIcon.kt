package com.valsafen.android.internal.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The small icon at a person row's end that tells how the person stands to the user. */
@Composable
fun ConnectionStatusIcon(modifier: Modifier, @DrawableRes icon: Int) {
    Image(painterResource(icon), contentDescription = null, modifier = modifier)
}
