package com.valsafen.android.internal.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import com.valsafen.android.internal.resources.R

/** The subtitle row of the top app bar: its text and an optional leading icon. */
data class SubtitleWithIcon(
    val subtitleText: String,
    @DrawableRes val drawableResId: Int?,
    val contentDescriptionText: String?,
)

object DravonoTopAppBarDefaults {
    /** The theme's surface colours; an unspecified titleColor keeps the theme's onSurface. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun colors(titleColor: Color): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.surface,
        titleContentColor = titleColor.takeOrElse { MaterialTheme.colorScheme.onSurface },
        navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
        actionIconContentColor = MaterialTheme.colorScheme.onSurface,
    )
}

/** Preview content: the top app bar with one menu element among its actions. */
@Composable
fun menuElementPreview() {
    DravonoTopAppBar(
        title = "Title",
        contextTitle = null,
        onBackArrowPressed = {},
        actions = { Icon(painterResource(R.drawable.ic_preview), contentDescription = null) },
    )
}
