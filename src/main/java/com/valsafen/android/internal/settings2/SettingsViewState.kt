/*
 * Gives a settings snapshot that defaults to logged in, online status shown, light theme, and no
 * language.
 */
package com.valsafen.android.internal.settings2

import com.valsafen.android.internal.language.BackendLanguage

data class SettingsViewState(
    val backendLanguage: BackendLanguage?=null,
    val onlineStatusShowing: Boolean = true,
    val isLoggedIn: Boolean=true,
    val themeMode: ThemeMode = ThemeMode.LIGHT,
)
