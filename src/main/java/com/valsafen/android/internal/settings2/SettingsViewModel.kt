/*
 * Holds the settings screen's state and writes each change through to AppSettings. onInit builds
 * the first SettingsViewState from the stored settings, the first application locale and the login
 * status. Each handler stores the setting first and then publishes a copy of the current state
 * with only that field replaced, so onInit must have set the state before any handler runs.
 */
package com.valsafen.android.internal.settings2

import androidx.appcompat.app.AppCompatDelegate
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.language.BackendLanguage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val settings: AppSettings,
) : BaseViewModel<SettingsViewState>(baseDependencies) {

    override fun onInit() {
        super.onInit()
        // Only the first application locale's language is used; with no per-app locale the index
        // lookup yields null, which is what fromTag then receives.
        updateState(
            SettingsViewState(
                backendLanguage = BackendLanguage.fromTag(AppCompatDelegate.getApplicationLocales()[0]?.language),
                onlineStatusShowing = settings.onlineStatusShowing,
                isLoggedIn = isLoggedIn(),
                themeMode = settings.themeMode,
            )
        )
    }

    fun onAppearanceChanged(themeMode: ThemeMode) {
        settings.themeMode = themeMode
        updateState(state.copy(themeMode = themeMode))
    }

    fun onDisplaySectionCheckChanged(showing: Boolean) {
        settings.onlineStatusShowing = showing
        updateState(state.copy(onlineStatusShowing = showing))
    }
}
