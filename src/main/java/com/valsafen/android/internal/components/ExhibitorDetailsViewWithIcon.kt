package com.valsafen.android.internal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/** An exhibitor row: logo, name and booth/group, then what the caller puts at its end. */
@Composable
fun ExhibitorDetailsViewWithIcon(
    modifier: Modifier = Modifier,
    details: SimpleExhibitorInfo,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        RowImage(details.imageUrl, details.name)
        ExhibitorAdvertisement(
            modifier = Modifier.weight(1f),
            name = details.name,
            subtitle = details.booth,
            description = details.group,
        )
        trailing()
    }
}

/** The 40dp picture of a row: the image when there is one, else the first letter of the name. */
@Composable
fun RowImage(imageUrl: String?, name: String) {
    Box(
        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(AppTheme.colors.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        if (imageUrl != null) {
            AsyncImage(model = imageUrl, contentDescription = name, modifier = Modifier.size(40.dp))
        } else {
            Text(name.take(1).uppercase(), style = AppColors.compactTitle, color = AppTheme.colors.onSurfaceVariant)
        }
    }
}

/** A text button in the action colour. */
@Composable
fun TextActionButton(modifier: Modifier = Modifier, text: String, color: androidx.compose.ui.graphics.Color, onClick: () -> Unit) {
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier) {
        Text(text, style = AppColors.actionStyle, color = color)
    }
}
