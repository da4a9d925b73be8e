/*
 * Holds fixed composable lambdas that render SettingsView with default state and no-op callbacks,
 * for use in the preview.
 */
package com.valsafen.android.internal.settings2

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        SettingsView(
            settingsViewState = SettingsViewState(),
            onAppearanceChanged = {},
            onLanguageClicked = {},
            onDisplaySectionCheckChanged = {},
            onEmailNotificationClicked = {},
            onDeleteSectionClicked = {}
        )
    }
    /**
     * Reads lambda1, so it must stay declared below it, because object fields initialize top to
     * bottom.
     */
    val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }
}
