package com.valsafen.android.internal.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** A text button with an icon before its title, in the theme's accent colour. */
@Composable
fun IconTextButton(onClick: () -> Unit, title: String, @DrawableRes leadingIconResId: Int) {
    TextButton(onClick = onClick) {
        Icon(
            painter = painterResource(leadingIconResId),
            contentDescription = null,
            modifier = Modifier.size(18.dp).padding(end = AppSpacing.iconSpacing()),
            tint = AppTheme.colors.accent,
        )
        Text(text = title, color = AppTheme.colors.accent, style = AppColors.buttonText)
    }
}
