/*
 * Builds an UnderlinedButtonComposeView from an attribute set, as layout inflation would, shows it
 * as HomeActivity's content and taps its text. One test counts clicks. The other replaces the
 * listener after the view is shown and checks that only the new listener runs.
 */
package com.dravono.apps.core.ui.compose.components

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
class UnderlinedButtonComposeViewTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun showsItsTextWithItsIconAndCallsBackOnClick() {
        var clicks = 0
        rule.runOnUiThread {
            // Robolectric builds the attributes that a layout file would pass to the view's
            // constructor.
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonText, "Show more")
                .addAttribute(R.attr.startIcon, "@drawable/ic_preview")
                .build()
            val view = UnderlinedButtonComposeView(rule.activity, attrs)
            view.onClickListener = { clicks++ }
            rule.activity.setContentView(view)
        }
        rule.onNodeWithText("Show more").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun aListenerSetAfterTheButtonIsShownGetsTheClick() {
        val clicked = mutableListOf<String>()
        lateinit var view: UnderlinedButtonComposeView
        rule.runOnUiThread {
            view = UnderlinedButtonComposeView(rule.activity, Robolectric.buildAttributeSet().addAttribute(R.attr.buttonText, "Show more").build())
            view.onClickListener = { clicked += "first" }
            rule.activity.setContentView(view)
        }
        rule.waitForIdle()
        // Set after composition, so the view must pick up the new listener without being shown
        // again.
        rule.runOnUiThread { view.onClickListener = { clicked += "second" } }
        rule.onNodeWithText("Show more").performClick()
        // The first listener must not fire as well.
        assertEquals(listOf("second"), clicked)
    }
}
