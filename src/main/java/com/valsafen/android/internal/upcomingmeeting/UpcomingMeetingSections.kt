/*
 * Lays out the offer to book another meeting as a padded column: title and description over a text
 * button. No state is kept, and clicks go straight to the caller's onClick.
 */
package com.valsafen.android.internal.upcomingmeeting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** The offer to book another meeting: a title, a description and a button. */
@Composable
fun BookAnotherMeetingView(title: String, description: String, buttonText: String, onClick: () -> Unit) {
    // Spacing comes from the app's scale, medium at the sides and small above and below.
    Column(Modifier.padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small)) {
        // Text styles are read from AppColors, while colours come from the current theme's
        // palette.
        Text(title, style = AppColors.compactTitle, color = AppTheme.colors.primaryText)
        Text(description, style = AppColors.body, color = AppTheme.colors.primaryText)
        // Only the button label uses the primary colour, which marks it as the action.
        TextButton(onClick = onClick) { Text(buttonText, style = AppColors.buttonText, color = AppTheme.colors.primary) }
    }
}
