/*
 * A titled text that switches between cut and whole on a tap. The expanded flag is remembered in
 * the composition. It survives recomposition but starts collapsed again once the composable leaves
 * and comes back. The whole Column, title included, is the tap target.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/** A titled text cut at maxLines; a tap shows it whole, another cuts it again. */
@Composable
fun ExpandableText(title: String, text: String, maxLines: Int) {
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = androidx.compose.ui.Modifier.clickable { expanded = !expanded }) {
        Text(title, style = AppColors.fieldTitleStyle, color = AppTheme.colors.primaryText)
        // Int.MAX_VALUE lifts the line limit while expanded. When collapsed, a text longer than
        // maxLines ends in an ellipsis.
        Text(
            text,
            style = AppColors.body,
            color = AppTheme.colors.primaryText,
            maxLines = if (expanded) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
