/*
 * Checks that the theme mode stored in AppSettings decides the surface colour of both the app
 * theme and the Material theme. surfacesWith writes the mode and launches HomeActivity. It
 * replaces the activity's content with a ComposeView that uses contentInAppThemeFromManager and
 * the coloring manager from the Hilt entry point, captures both surfaces during composition, and
 * waits for idle before returning them. Each test checks which side of 0.5 the luminance falls on
 * and that the two surfaces match.
 */
package com.valsafen.android.internal.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.core.ui.compose.components.UnderlinedButtonComposeView
import com.valsafen.android.internal.settings2.AppSettings
import com.valsafen.android.internal.settings2.ThemeMode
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
    val rule = createEmptyComposeRule()

    /** The surface colours of the app theme and of the Material theme on the home screen. */
    private fun surfacesWith(mode: ThemeMode): Pair<Color, Color> {
        AppSettings(ApplicationProvider.getApplicationContext()).themeMode = mode
        // Both start as Color.Unspecified and change only inside the composable, so their values
        // depend on composition having run by the time waitForIdle returns.
        var app = Color.Unspecified
        var material = Color.Unspecified
        ActivityScenario.launch(HomeActivity::class.java).onActivity { activity ->
            val manager = EntryPointAccessors.fromApplication(
                activity.applicationContext, UnderlinedButtonComposeView.AppColoringManagerEntryPoint::class.java
            ).coloringManager()
            activity.setContentView(ComposeView(activity).apply {
                setContent {
                    contentInAppThemeFromManager(appColoringManager = manager) {
                        app = AppTheme.colors.surface
                        material = MaterialTheme.colorScheme.surface
                    }
                }
            })
        }
        // Lets the composition assign app and material before they are returned.
        rule.waitForIdle()
        return app to material
    }

    @Test
    fun darkSettingGivesDarkSurfaces() {
        val (app, material) = surfacesWith(ThemeMode.DARK)
        // 0.5 luminance separates dark from light; equality shows the app and Material themes
        // agree on the surface.
        assertTrue(app.luminance() < 0.5f)
        assertEquals(app, material)
    }

    @Test
    fun lightSettingGivesLightSurfaces() {
        val (app, material) = surfacesWith(ThemeMode.LIGHT)
        assertTrue(app.luminance() > 0.5f)
        assertEquals(app, material)
    }
}
