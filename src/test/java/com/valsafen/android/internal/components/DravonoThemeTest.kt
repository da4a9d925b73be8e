package com.valsafen.android.internal.components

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
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DravonoThemeTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun surfacesIn(dark: Boolean): Pair<Color, Color> {
        val manager = EntryPointAccessors.fromApplication(
            rule.activity.applicationContext, UnderlinedButtonComposeView.AppColoringManagerEntryPoint::class.java
        ).coloringManager()
        var app = Color.Unspecified
        var material = Color.Unspecified
        rule.show {
            contentInAppThemeFromManager(useDarkTheme = dark, appColoringManager = manager) {
                app = AppTheme.colors.surface
                material = MaterialTheme.colorScheme.surface
            }
        }
        rule.waitForIdle()
        return app to material
    }

    @Test
    fun darkThemeGivesDarkSurfaces() {
        val (app, material) = surfacesIn(dark = true)
        assertTrue(app.luminance() < 0.5f)
        assertEquals(app, material)
    }

    @Test
    fun lightThemeGivesLightSurfaces() {
        val (app, material) = surfacesIn(dark = false)
        assertTrue(app.luminance() > 0.5f)
        assertEquals(app, material)
    }
}
