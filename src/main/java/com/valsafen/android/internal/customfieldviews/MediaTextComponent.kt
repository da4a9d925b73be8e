/*
 * Row with an attached file's name and a DownloadAndRemoveButton that is given only the delete
 * callback. weight(1f) lets the name take the width the button leaves, so a long name is laid out
 * in that width and never pushes the button aside.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/** An attached file shown by its name, with a delete button when [onDelete] is given. */
@Composable
fun MediaTextComponent(text: String, onDelete: (() -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, style = AppColors.textStyle(), color = AppTheme.colors.text, modifier = Modifier.weight(1f))
        DownloadAndRemoveButton(onDeleteClick = onDelete)
    }
}
