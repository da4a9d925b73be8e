package com.valsafen.android.internal.alertdialog

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/** A dialog's action: a text button in the theme's accent colour. */
@Composable
fun AlertDialogButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = text, color = AppTheme.colors.accent, style = AppColors.buttonText)
    }
}

/** A dialog's title; its colour comes from the dialog's titleContentColor. */
@Composable
fun AlertDialogTitle(text: String) {
    Text(text = text, style = AppColors.title)
}

/** A dialog's message; its colour comes from the dialog's textContentColor. */
@Composable
fun AlertDialogText(text: String) {
    Text(text = text, style = AppColors.body)
}
