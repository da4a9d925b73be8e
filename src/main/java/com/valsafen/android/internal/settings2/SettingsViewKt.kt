/*
 * Lays out the settings screen as one top-aligned column of five sections with dividers between
 * them. SettingsView holds no state of its own: it hands fields of SettingsViewState down to the
 * sections and forwards each callback unchanged.
 */
package com.valsafen.android.internal.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.components.contentInAppThemeForPreview

@Preview
@Composable
private fun PreviewSettingsView() {
    // Renders lambda2, which is SettingsView with default state inside a Surface.
    contentInAppThemeForPreview(false, ComposableSingletons.lambda2)
}

@Composable
fun SettingsView(
    settingsViewState: SettingsViewState,
    onLanguageClicked: () -> Unit,
    onDisplaySectionCheckChanged: (Boolean) -> Unit,
    onEmailNotificationClicked: () -> Unit,
    onAppearanceChanged: (ThemeMode) -> Unit,
    onDeleteSectionClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LanguageSection(
            onLanguageClicked = onLanguageClicked,
        )
        SectionDivider()
        // Only onlineStatusShowing and themeMode are read from the state, while backendLanguage
        // and isLoggedIn go unused here.
        DisplaySection(
            settingsViewState.onlineStatusShowing,
            onDisplaySectionCheckChanged = onDisplaySectionCheckChanged
        )
        // Every divider after the first gets 12dp of top padding, and the first has none.
        SectionDivider(
            Modifier.padding(top = 12.dp)
        )
        EmailNotificationSection(onEmailNotificationClicked = onEmailNotificationClicked)
        SectionDivider(
            Modifier.padding(top = 12.dp)
        )
        // A new mode is only reported through onAppearanceChanged, so the shown themeMode changes
        // only when the caller passes new state.
        AppearanceSection(
            settingsViewState.themeMode,
            onAppearanceChanged = onAppearanceChanged
        )
        SectionDivider(
            Modifier.padding(top = 12.dp)
        )
        DeleteSection(onDeleteSectionClicked = onDeleteSectionClicked)
    }
}
