/*
 * Drives SettingsActivity's Compose screen and checks two settings. Choosing a theme applies it
 * through AppCompatDelegate and stores it. Turning off the only toggle stores the online status as
 * false. Results are read back from the shared preferences file named by AppSettings.PREFERENCES.
 */
package com.valsafen.android.internal.settings2

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(AppSettings.PREFERENCES, Context.MODE_PRIVATE)

    @Test
    fun themeModeSwitchesTheAppThemeAndOnlineStatusIsStored() {
        // The option is scrolled into view before the click, and waitForIdle lets the click's
        // effects finish before anything is read.
        rule.onNodeWithText("Dark").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The theme is stored under "theme_mode" as the mode's name.
        assertEquals("DARK", preferences.getString("theme_mode", null))

        // onNode with isToggleable expects exactly one toggle on screen and fails if several
        // match.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.waitForIdle()
        rule.onNode(isToggleable()).assertIsOff()
        // The default passed to getBoolean is true, so reading false shows the value was actually
        // written.
        assertEquals(false, preferences.getBoolean("online_status", true))
    }
}
