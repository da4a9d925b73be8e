/*
 * Builds a static onboarding panel with an edge-to-edge illustration, then a padded block of
 * title, subtitle and a full-width button. It holds no state of its own: the button's only effect
 * is to call the caller's onNextButtonClick. All text, including the image description, comes from
 * string resources, so each label changes in resources rather than here.
 */
package com.valsafen.android.internal.stepone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.buttons.FilledButtonMedium
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

@Composable
internal fun StepOneLocationContent(
    onNextButtonClick: () -> Unit
) {
    // The outer column starts children at the left edge, so the image needs its own
    // CenterHorizontally alignment to be centred.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image is kept outside the padded column so it spans the full width without the
        // AppSpacing.medium inset.
        Image(
            painter = painterResource(id = R.drawable.step_one_location_illustration),
            contentDescription = stringResource(id = R.string.step_one_location_image_description),
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.CenterHorizontally)
        )

        // Padding applies on all sides, but only to the title, subtitle and button.
        Column(
            modifier = Modifier.padding(AppSpacing.medium)
        ) {
            // Colour is taken from AppTheme.colors, while the font style comes from
            // AppColors.titleStyle, so a theme change alone does not restyle this text.
            Text(
                text = stringResource(id = R.string.step_one_location_title),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppColors.titleStyle
            )

            // A small gap separates title from subtitle, and a medium gap then separates the
            // subtitle from the button.
            Spacer(modifier = Modifier.height(AppSpacing.small))

            Text(
                text = stringResource(id = R.string.step_one_location_subtitle),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppColors.subtitleStyle
            )

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // The click is passed straight through with no local handling, so any navigation or
            // state change belongs to the caller.
            FilledButtonMedium(
                Modifier.fillMaxWidth(),
                onNextButtonClick,
                stringResource(R.string.step_one_location_next)
            )
        }
    }
}

@Preview
@Composable
private fun StepOneLocationContentPreview() {
    contentInAppThemeForPreview {
        // The empty lambda makes the button do nothing in the preview.
        StepOneLocationContent { }
    }
}
