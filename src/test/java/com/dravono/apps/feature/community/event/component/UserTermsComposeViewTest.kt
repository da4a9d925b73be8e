/*
 * Grants POST_NOTIFICATIONS, starts HomeActivity, and replaces its content with a
 * UserTermsComposeView that lists one required and one optional term, both unchecked. Continue
 * must stay disabled until the required term is checked, and once pressed it must hand
 * onContinueClick only the ids of checked terms.
 */
package com.dravono.apps.feature.community.event.component

import android.Manifest
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.state.UserTermsState
import com.valsafen.android.internal.userterms.UserTermItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class UserTermsComposeViewTest {
    /**
     * Order 0 runs before the activity rule at order 1, so the permission is granted before
     * HomeActivity starts.
     */
    @get:Rule(order = 0)
    val notificationsGranted = object : ExternalResource() {
        override fun before() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun continueWaitsForTheRequiredTermAndReturnsTheCheckedIds() {
        var accepted: List<String>? = null
        // All the view's state is set on the UI thread before the view becomes the activity's
        // content.
        rule.runOnUiThread {
            val view = UserTermsComposeView(rule.activity)
            view.onContinueClick = { accepted = it }
            view.appColoring.value = AppColoring.DEFAULT
            // The items sit in mutableStateOf, so checking a term recomposes the button's enabled
            // state.
            view.userTermDialogState.value = UserTermsState(
                mutableStateOf(
                    listOf(
                        UserTermItem("t1", "Required term", isRequired = true, isChecked = false),
                        UserTermItem("t2", "Optional term", isRequired = false, isChecked = false),
                    )
                )
            )
            rule.activity.setContentView(view)
        }
        // Requiring a click action selects the button rather than any plain text reading
        // "Continue".
        val continueButton = rule.onNode(hasText("Continue") and hasClickAction())
        continueButton.assertIsNotEnabled()
        // Tapping the term's label checks it.
        rule.onNodeWithText("Required term").performClick()
        continueButton.assertIsEnabled().performClick()
        // The optional term stayed unchecked, so only t1 comes back.
        assertEquals(listOf("t1"), accepted)
    }
}
