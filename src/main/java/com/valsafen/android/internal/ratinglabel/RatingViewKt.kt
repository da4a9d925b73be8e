/*
 * Shows a two-step rating prompt. RatingView keeps the current step in remembered state and gives
 * callbacks to FirstStep and SecondStep, which only supply a title and two buttons to
 * RatingStepContent. Every button that ends the flow calls hideRatingDialog before it reports its
 * RatingViewEvent. The previews render each step alone with empty callbacks.
 */
package com.valsafen.android.internal.ratinglabel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import androidx.compose.ui.res.colorResource
import com.valsafen.android.internal.injection.R
import androidx.compose.ui.graphics.Color
import com.valsafen.android.internal.theme.AppTheme

@Composable
internal fun RatingView(
    hideRatingDialog: () -> Unit,
    setRatingViewEvent: (RatingViewEvent) -> Unit
) {
    // The step starts at First. Because it is remembered, it survives recomposition but resets if
    // RatingView leaves composition.
    var step by remember { mutableStateOf<RatingStep>(RatingStep.First) }

    // This is a plain if, so the first step disappears at once without animation, while the second
    // step animates in.
    if (step == RatingStep.First) {
        // Only the nice-going button advances the flow, and it leaves the dialog open; feedback
        // closes the dialog here.
        FirstStep(
            feedbackButtonPress = {
                hideRatingDialog.invoke()
                setRatingViewEvent.invoke(RatingViewEvent.Feedback)
            },

            niceGoingButtonPress = {
                step = RatingStep.Second
            }
        )
    }
    // The second step slides in from the left once the first step has been left
    AnimatedVisibility(
        visible = step is RatingStep.Second,
        enter = slideInHorizontally(initialOffsetX = { width -> -width }) + fadeIn(initialAlpha = 0f),
        exit = slideOutHorizontally(targetOffsetX = { width -> -width }) + fadeOut(targetAlpha = 0f)
    ) {
        // An enter offset of -width starts the content one full width to the left. A
        // 360-pixel-wide step starts at x = -360 and slides to 0 while it fades in from alpha 0.
        SecondStep(
            twitterButtonPress = {
                hideRatingDialog.invoke()
                setRatingViewEvent.invoke(RatingViewEvent.Twitter)
            },

            playStoreButtonPress = {
                hideRatingDialog.invoke()
                setRatingViewEvent.invoke(RatingViewEvent.PlayStore)
            }
        )
    }
}

/**
 * Feedback sits on the left in secondary theme colors, and the advancing button sits on the right
 * in primary colors.
 */
@Composable
fun FirstStep(feedbackButtonPress: () -> Unit, niceGoingButtonPress: () -> Unit) {
    RatingStepContent(
        titleResId = R.string.rating_first_step_title,
        leftButtonProperties = ButtonProperties(
            color = AppTheme.colors.secondaryButton(),
            contentColor = AppTheme.colors.onSecondaryButton(),
            iconText = R.string.rating_feedback_icon,
            label = R.string.rating_feedback_label,
            onClick = feedbackButtonPress
        ),
        rightButtonProperties = ButtonProperties(
            color = AppTheme.colors.primaryButton(),
            contentColor = AppTheme.colors.onPrimaryButton(),
            iconText = R.string.rating_nice_going_icon,
            label = R.string.rating_nice_going_label,
            onClick = niceGoingButtonPress
        )
    )
}

/**
 * Unlike the first step, these buttons take fixed color resources with white content instead of
 * AppTheme colors.
 */
@Composable
fun SecondStep(twitterButtonPress: () -> Unit, playStoreButtonPress: () -> Unit) {
    RatingStepContent(
        titleResId = R.string.rating_second_step_title,
        leftButtonProperties = ButtonProperties(
            color = colorResource(R.color.rating_twitter_button),
            contentColor = Color.White,
            iconText = R.string.rating_twitter_icon,
            label = R.string.rating_twitter_label,
            onClick = twitterButtonPress
        ),
        rightButtonProperties = ButtonProperties(
            color = colorResource(R.color.rating_play_store_button),
            contentColor = Color.White,
            iconText = R.string.rating_play_store_icon,
            label = R.string.rating_play_store_label,
            onClick = playStoreButtonPress
        )
    )
}

/**
 * The no-op callbacks mean that pressing the buttons in the preview does nothing.
 */
@Composable
@Preview
fun FirstStepPreview() {
    contentInAppThemeForPreview {
        FirstStep(feedbackButtonPress = {}, niceGoingButtonPress = {})
    }
}

/**
 * This preview shows the second step directly, without the slide-in animation.
 */
@Composable
@Preview
fun SecondStepPreview() {
    contentInAppThemeForPreview {
        SecondStep(twitterButtonPress = {}, playStoreButtonPress = {})
    }
}
