package com.valsafen.android.internal.components

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.core.ui.compose.components.UnderlinedButtonComposeView
import com.valsafen.android.internal.theme.AppTheme
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class DravonoThemeTest {
    /** The user's theme setting is "automatic", so the device's day or night mode applies. */
    @get:Rule(order = 0)
    val followSystem = object : ExternalResource() {
        override fun before() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun surfaces(): Pair<Color, Color> {
        val manager = EntryPointAccessors.fromApplication(
            rule.activity.applicationContext, UnderlinedButtonComposeView.AppColoringManagerEntryPoint::class.java
        ).coloringManager()
        var app = Color.Unspecified
        var material = Color.Unspecified
        rule.show {
            contentInAppThemeFromManager(appColoringManager = manager) {
                app = AppTheme.colors.surface
                material = MaterialTheme.colorScheme.surface
            }
        }
        rule.waitForIdle()
        return app to material
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeGivesDarkSurfaces() {
        val (app, material) = surfaces()
        assertTrue(app.luminance() < 0.5f)
        assertEquals(app, material)
    }

    @Test
    fun dayModeGivesLightSurfaces() {
        val (app, material) = surfaces()
        assertTrue(app.luminance() > 0.5f)
        assertEquals(app, material)
    }
}
