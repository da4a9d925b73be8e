/*
 * Drives SettingsActivity with a Compose rule and Robolectric shadows to check the dialog shown
 * before a notification permission request. Tapping "Manage notifications" opens an explanation,
 * and its Allow button must ask for POST_NOTIFICATIONS and remove the dialog fragment, even after
 * the activity is recreated. A dialog built directly for e.CAMERA must close on Allow without any
 * permission request and without calling its dismiss callback, while its other callback throws if
 * it is ever invoked.
 */
package com.dravono.apps.core.ui.permissionrequest

import android.Manifest
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.n50.e
import com.valsafen.android.internal.settings2.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PermissionInfoDialogFragmentTest {

    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun managingNotificationsExplainsThenAsksForThePermission() {
        rule.onNodeWithText("Manage notifications").performScrollTo().performClick()
        rule.onNodeWithText("Stay up to date").assertExists()
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        // The shadow records the permissions last passed to a request, and there are no safe calls
        // here, so a missing request fails as an exception rather than as a failed comparison.
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The dialog fragment must be gone from the manager once Allow was handled.
        assertNull(rule.activity.supportFragmentManager.findFragmentByTag(SettingsActivity.NOTIFICATIONS_TAG))
    }

    @Test
    fun theExplanationAsksForThePermissionAfterTheScreenIsRecreated() {
        rule.onNodeWithText("Manage notifications").performScrollTo().performClick()
        // Recreate destroys and rebuilds the activity, so the dialog has to come back through the
        // fragment manager with its Allow button still wired to the request.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun otherTypesOnlyDismiss() {
        var dismissed = false
        rule.runOnUiThread {
            // Runs on the UI thread because show commits a fragment transaction.
            PermissionInfoDialogFragment.newInstance(e.CAMERA, { error("asked for $it") }, { dismissed = true })
                .show(rule.activity.supportFragmentManager, "camera")
        }
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        // Allow for this type must not reach any permission request.
        assertNull(shadowOf(rule.activity).lastRequestedPermission)
        assertNull(rule.activity.supportFragmentManager.findFragmentByTag("camera"))
        // Closing through Allow must not count as a dismissal.
        assertFalse(dismissed)
    }
}
