/*
 * Draws one step of the rating prompt as a centred column: the title from a string resource, then
 * a row with the left button followed by the right one, each drawn by ButtonLabel from its
 * properties. The composable keeps no state of its own; a click goes to that button's own onClick.
 */
package com.valsafen.android.internal.ratinglabel

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** One step of the rating prompt: its title above two labelled round buttons. */
@Composable
fun RatingStepContent(
    @StringRes titleResId: Int,
    leftButtonProperties: ButtonProperties,
    rightButtonProperties: ButtonProperties,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(titleResId),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppColors.titleStyle,
        )
        // The top padding parts the buttons from the title, and spacedBy puts the large gap only
        // between the two buttons, not at the row's ends.
        Row(
            modifier = Modifier.padding(top = AppSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.large),
        ) {
            // Both buttons go through the same call, so a change to ButtonLabel's parameters
            // reaches each alike.
            for (button in listOf(leftButtonProperties, rightButtonProperties)) {
                ButtonLabel(button.iconText, button.color, button.contentColor, button.label, button.onClick)
            }
        }
    }
}
