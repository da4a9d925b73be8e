/*
 * Builds the settings screen's sections as stateless Compose pieces. Each public section writes a
 * title through SectionTitle and rows through SectionRow, and passes every tap or toggle straight
 * to the callback it was given. Current values such as the switch state and the theme mode come in
 * as parameters, so a control changes only when the caller recomposes it with the new value. Most
 * sections emit their title and rows as siblings with no container of their own, so they stack
 * inside whatever column the caller places them in.
 */
package com.valsafen.android.internal.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravono.apps.android.R

@Composable
private fun SectionTitle(text: String) {
    // Uses the theme's titleMedium style with the same 16 dp horizontal inset as the rows, so
    // titles and row labels line up.
    Text(text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

@Composable
private fun SectionRow(text: String, modifier: Modifier = Modifier, trailing: @Composable () -> Unit = {}) {
    // The caller's modifier goes before the fill and padding, so a click or selection modifier
    // covers the whole padded row.
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f makes the label take all width the trailing slot leaves, which pushes the
        // trailing control to the end edge.
        Text(text, modifier = Modifier.weight(1f))
        trailing()
    }
}

@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier)
}

@Composable
fun LanguageSection(onLanguageClicked: () -> Unit) {
    SectionTitle(stringResource(R.string.settings_language_title))
    // The whole row is the tap target and no trailing control is shown.
    SectionRow(stringResource(R.string.settings_language_change), Modifier.clickable(onClick = onLanguageClicked))
}

@Composable
fun DisplaySection(onlineStatusShowing: Boolean, onDisplaySectionCheckChanged: (Boolean) -> Unit) {
    SectionTitle(stringResource(R.string.settings_display_title))
    SectionRow(stringResource(R.string.settings_online_status)) {
        // The switch reports the flipped value but shows only what is passed in, so it stays put
        // until the caller passes the new value.
        Switch(checked = onlineStatusShowing, onCheckedChange = onDisplaySectionCheckChanged)
    }
}

@Composable
fun EmailNotificationSection(onEmailNotificationClicked: () -> Unit) {
    SectionTitle(stringResource(R.string.settings_notifications_title))
    SectionRow(stringResource(R.string.settings_notifications_manage), Modifier.clickable(onClick = onEmailNotificationClicked))
}

@Composable
fun AppearanceSection(themeMode: ThemeMode, onAppearanceChanged: (ThemeMode) -> Unit) {
    // Rebuilt on each composition; this fixed order is the order of the radio rows.
    val settings = listOf(
        ThemeSetting(ThemeMode.AUTOMATIC, stringResource(R.string.settings_theme_automatic)),
        ThemeSetting(ThemeMode.DARK, stringResource(R.string.settings_theme_dark)),
        ThemeSetting(ThemeMode.LIGHT, stringResource(R.string.settings_theme_light)),
    )
    SectionTitle(stringResource(R.string.settings_appearance_title))
    Column {
        settings.forEach { setting ->
            SectionRow(
                setting.name,
                Modifier.selectable(selected = setting.mode == themeMode, onClick = { onAppearanceChanged(setting.mode) })
            ) {
                // onClick is null so the button takes no taps of its own; the row's selectable
                // modifier handles the click, giving a single target per choice.
                RadioButton(selected = setting.mode == themeMode, onClick = null)
            }
        }
    }
}

@Composable
fun DeleteSection(onDeleteSectionClicked: () -> Unit) {
    // Unlike the other sections, this one has no title.
    SectionRow(stringResource(R.string.settings_delete_account), Modifier.clickable(onClick = onDeleteSectionClicked)) 
}
