package com.valsafen.android.internal.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** A tappable text in the link colour. */
@Composable
fun LinkText(modifier: Modifier, text: String, style: TextStyle, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick).padding(vertical = AppSpacing.xSmall),
        style = style,
        color = AppTheme.colors.accent,
    )
}

/** The app theme for previews. */
@Composable
fun DravonoTheme(content: @Composable () -> Unit) = contentInAppThemeForPreview(content = content)
