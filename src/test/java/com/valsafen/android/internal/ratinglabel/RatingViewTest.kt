/*
 * Renders RatingView in the app theme inside HomeActivity and records what its two callbacks
 * report, in call order, in one list. Each test can therefore check both which RatingViewEvent was
 * sent and that the prompt was hidden before it. A last test checks the labels ButtonStateMapper
 * gives the rate button states.
 */
package com.valsafen.android.internal.ratinglabel

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.maps.RatingButtonState
import com.dravono.apps.maps.R
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.ratingstate.ButtonStateMapper
import org.junit.Assert.assertEquals
import com.valsafen.android.internal.components.show
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RatingViewTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Receives the string "hidden" from hideRatingDialog and RatingViewEvent values from
     * setRatingViewEvent, in the order the callbacks fire.
     */
    private val events = mutableListOf<Any>()

    private fun show() = rule.show {
        contentInAppTheme(false, AppColoring.DEFAULT) {
            RatingView(hideRatingDialog = { events += "hidden" }, setRatingViewEvent = { events += it })
        }
    }

    @Test
    fun niceGoingLeadsToTheSecondStepWhosePlayStoreButtonClosesThePrompt() {
        show()
        // Clicking this first-step choice moves to the second step, which is where the "Play
        // Store" button exists.
        rule.onNodeWithText("Nice going!").performClick()
        rule.onNodeWithText("Play Store").performClick()
        // "hidden" is expected before the event, so the order of the two callbacks is part of the
        // check.
        assertEquals(listOf("hidden", RatingViewEvent.PlayStore), events)
    }

    @Test
    fun feedbackClosesThePromptFromTheFirstStep() {
        show()
        rule.onNodeWithText("Give feedback").performClick()
        // Feedback acts straight from the first step, with no second step in between.
        assertEquals(listOf("hidden", RatingViewEvent.Feedback), events)
    }

    @Test
    fun rateButtonShowsTheRateLabelWhileRatingIsAllowed() {
        // toResources returns a nullable value; the !! expects both states to have resources.
        assertEquals(R.string.rating_default_label_label, ButtonStateMapper.toResources(RatingButtonState.ClickAllowed)!!.label)
        assertEquals(R.string.rating_alreadyRated_label, ButtonStateMapper.toResources(RatingButtonState.AlreadyRated)!!.label)
    }
}
