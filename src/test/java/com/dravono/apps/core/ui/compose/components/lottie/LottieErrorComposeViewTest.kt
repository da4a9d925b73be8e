/*
 * Builds a LottieErrorComposeView from title, message and action-label attributes and shows it as
 * HomeActivity's content. It then checks that all three texts appear and that tapping the action
 * label calls onActionButtonClick exactly once.
 */
package com.dravono.apps.core.ui.compose.components.lottie

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.resources.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class LottieErrorComposeViewTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun showsItsTextsAndTheActionCallsBack() {
        var clicks = 0
        rule.runOnUiThread {
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "No connection")
                .addAttribute(R.attr.message, "Check your network")
                .addAttribute(R.attr.actionLabel, "Try again")
                .build()
            val view = LottieErrorComposeView(rule.activity, attrs)
            view.onActionButtonClick = { clicks++ }
            rule.activity.setContentView(view)
        }
        // assertExists fails if the attribute's text never reached the composed UI.
        rule.onNodeWithText("No connection").assertExists()
        rule.onNodeWithText("Check your network").assertExists()
        rule.onNodeWithText("Try again").performClick()
        assertEquals(1, clicks)
    }
}
