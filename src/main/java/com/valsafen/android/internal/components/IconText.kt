package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.theme.AppSpacing

/** A tinted icon followed by a text. */
@Composable
fun IconText(modifier: Modifier = Modifier, model: DrawableProperties, text: TextProperties) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(model.icon), contentDescription = null, tint = model.color, modifier = Modifier.size(16.dp))
        Text(
            text = text.text,
            style = text.textStyle,
            color = text.textColor,
            maxLines = text.maxLines,
            modifier = Modifier.padding(start = AppSpacing.iconSpacing()),
        )
    }
}
