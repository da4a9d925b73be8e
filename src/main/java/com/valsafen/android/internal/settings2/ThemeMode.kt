/*
 * Lists the three theme choices, and LIGHT is the default in SettingsViewState.
 */
package com.valsafen.android.internal.settings2

enum class ThemeMode {
    AUTOMATIC,
    DARK,
    LIGHT
}
