/*
 * Wraps Compose content in the app theme: a coloring's primary, secondary and tertiary colors
 * become a dark or light palette, which is applied through AppTheme with Material3Theme nested
 * inside. The manager-based entry point observes coloring updates as state, so a new coloring
 * recomposes the themed content. The Fragment and AppCompatActivity extensions both go through
 * that entry point. A separate preview entry uses the default palettes and refuses to run outside
 * inspection mode.
 */
package com.valsafen.android.internal.components

import android.content.Context
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.Material3ThemeCompose as Material3Theme
import com.valsafen.android.internal.theme.AppColors as ThemeColors
import com.valsafen.android.internal.theme.darkColors
import com.valsafen.android.internal.theme.lightColors

@Composable
public fun contentInAppTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    coloring: AppColoring,
    content: @Composable () -> Unit
) {
    // Assigned exactly once. Both branches pass the same three colors, and only the palette
    // builder differs.
    val colors: ThemeColors
    if (useDarkTheme) {
        colors = darkColors(
            Color(coloring.primaryColor()),
            Color(coloring.secondaryColor()),
            Color(coloring.tertiaryColor())
        )
    } else {
        colors = lightColors(
            Color(coloring.primaryColor()),
            Color(coloring.secondaryColor()),
            Color(coloring.tertiaryColor())
        )
    }
    appThemeWithMaterial3(colors, useDarkTheme, content)
}

@Composable
public fun contentInAppThemeFromManager(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    appColoringManager: AppColoringManager,
    content: @Composable () -> Unit
) {
    // Seeding the state with currentColoring() gives the first composition a coloring before the
    // LiveData emits. Each later emission replaces it and recomposes the subtree.
    val coloring: AppColoring by appColoringManager.coloringUpdates().observeAsState(appColoringManager.currentColoring())

    contentInAppTheme(useDarkTheme, coloring, content)
}

@Composable
public fun contentInAppThemeForPreview(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // LocalInspectionMode is false outside a preview, so calling this from real UI throws
    // IllegalStateException during composition.
    if (!LocalInspectionMode.current) throw IllegalStateException("This method should be used only for preview")
    val colors = if (useDarkTheme) darkColors() else lightColors()
    appThemeWithMaterial3(colors, useDarkTheme, content)
}

@Composable
private fun appThemeWithMaterial3(colors: ThemeColors, useDarkTheme: Boolean, content: @Composable () -> Unit) {
    // Material3Theme sits inside AppTheme, so content sees both themes built from the same
    // palette.
    AppTheme(colors) {
        Material3Theme(colors, useDarkTheme) { content() }
    }
}

/**
 * Creates a ComposeView for Fragment with automatic theme application and appropriate composition strategy.
 */
public fun Fragment.createAppThemedComposeView(
    context: Context,
    appColoringManager: AppColoringManager,
    content: @Composable () -> Unit
): ComposeView {
    return ComposeView(context).apply {
        // Composition is tied to the fragment's view lifecycle, so it is disposed when the view is
        // destroyed. Reading viewLifecycleOwner needs that view lifecycle to exist, as it does
        // during onCreateView.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle)
        )
        setContent { contentInAppThemeFromManager(appColoringManager = appColoringManager, content = content) }
    }
}

/**
 * Extension function to apply the app theme to Compose content in AppCompatActivity.
 */
public fun AppCompatActivity.setContentInAppTheme(
    appColoringManager: AppColoringManager,
    content: @Composable () -> Unit
) {
    // The default useDarkTheme applies here, so dark mode follows the system setting.
    setContent {
        contentInAppThemeFromManager(appColoringManager = appColoringManager, content = content)
    }
}
