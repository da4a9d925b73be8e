/*
 * Holds no state and lays everything out in one centred column with large padding and small gaps.
 * The only branch is on the button label: when it is null, the button is left out and onFabClicked
 * can never be called.
 */
package com.valsafen.android.internal.lottie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/**
 * An error shown as an animation with a title, a description and a message below it. A non-null
 * floatingActionButton adds an action button with that label, whose click calls onFabClicked.
 */
@Composable
fun LottieError(
    title: String,
    description: String,
    message: String,
    floatingActionButton: String?,
    onFabClicked: () -> Unit,
) {
    // The composition loads from the raw resource, and its value stays null until it is ready.
    // Until then the animation area draws nothing, and it fills in on a later recomposition.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_error))
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppSpacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        // IterateForever keeps the animation looping for as long as it is on screen, inside a
        // fixed 120 dp square.
        LottieAnimation(composition.value, modifier = Modifier.size(120.dp), iterations = LottieConstants.IterateForever)
        Text(text = title, color = AppTheme.colors.text, textAlign = TextAlign.Center, style = AppColors.titleStyle)
        Text(text = description, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center, style = AppColors.body)
        Text(text = message, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center, style = AppColors.caption)
        // Inside this branch the label is known to be non-null, so it goes straight to Text.
        if (floatingActionButton != null) {
            ExtendedFloatingActionButton(onClick = onFabClicked, containerColor = AppTheme.colors.secondary, contentColor = AppTheme.colors.onSecondary) {
                Text(text = floatingActionButton, style = AppColors.buttonText)
            }
        }
    }
}
