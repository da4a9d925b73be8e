package com.valsafen.android.internal.mecomponents

import android.Manifest
import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.ui.me.MeDialogAction
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.model.ContactInfo
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MeScreenTest {
    @get:Rule(order = 0)
    val notificationsGranted = object : ExternalResource() {
        override fun before() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun confirmingTheLogoutDialogDismissesItThenLogsOut() {
        val events = mutableListOf<MeEvent>()
        rule.runOnUiThread {
            rule.activity.setContentView(ComposeView(rule.activity).apply {
                setContent {
                    contentInAppTheme(coloring = AppColoring.DEFAULT) {
                        MeScreen(
                            meComponents = persistentListOf(
                                MeComponent.Profile(ContactInfo("Ada", "Lovelace", null, null, null)),
                                MeComponent.Item(null, R.string.cancel, R.drawable.me_item_icon, MeItemType.SETTINGS),
                            ),
                            maskIndicator = false,
                            showWhiteLabel = false,
                            appVersion = "1.0",
                            meDialogState = MeDialogAction.LogOutDialog,
                            onItemClicked = { events += it },
                        )
                    }
                }
            })
        }
        rule.onNodeWithText("1.0").assertExists()
        rule.onNodeWithText("Log out".uppercase()).performClick()
        assertEquals(listOf(MeEvent.DismissDialog, MeEvent.Logout), events)
    }
}
