/*
 * Lays out an event row in Compose: the event image, then a column with the title and date text,
 * then whatever the caller passes as buttonRight.
 */
package com.valsafen.android.internal.event

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.components.RowImage
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** An event row: logo, title and dates, then what the caller puts at its end. */
@Composable
fun EventDetailsViewWithIcon(
    modifier: Modifier = Modifier,
    eventRef: EventRef,
    buttonRight: @Composable RowScope.() -> Unit = {},
) {
    // Children are centred vertically, so the image and the trailing content line up with the two
    // text lines.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        RowImage(eventRef.imageUrl, eventRef.title)
        // weight(1f) gives the text column all the width left over, which keeps buttonRight at the
        // row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = AppSpacing.medium)) {
            Text(eventRef.title, style = AppColors.compactTitle, color = AppTheme.colors.titleColor)
            Text(eventRef.dateText, style = AppColors.caption, color = AppTheme.colors.textSecondary)
        }
        buttonRight()
    }
}
