package com.dravono.apps.core.ui.permissionrequest

import android.Manifest
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.n50.e
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PermissionInfoDialogFragmentTest {

    /** The app's start: the home screen explains notifications before asking for them. */
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun confirmingTheNotificationInfoAsksForThePermission() {
        rule.onNodeWithText("Stay up to date").assertExists()
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertNull(rule.activity.supportFragmentManager.findFragmentByTag("notifications"))
    }

    @Test
    fun otherTypesOnlyDismiss() {
        rule.onNodeWithText("Not now").performClick()
        var dismissed = false
        rule.runOnUiThread {
            PermissionInfoDialogFragment.newInstance(e.CAMERA, { error("asked for $it") }, { dismissed = true })
                .show(rule.activity.supportFragmentManager, "camera")
        }
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        assertNull(shadowOf(rule.activity).lastRequestedPermission)
        assertNull(rule.activity.supportFragmentManager.findFragmentByTag("camera"))
        assertTrue(!dismissed)
    }
}
