/*
 * Pairs a ThemeMode with a name string for it.
 */
package com.valsafen.android.internal.settings2

data class ThemeSetting(val mode: ThemeMode, val name: String)
