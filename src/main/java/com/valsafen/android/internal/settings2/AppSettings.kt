package com.valsafen.android.internal.settings2

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The user's settings as the app stores them; the theme mode drives the app's day/night theme. */
@Singleton
class AppSettings @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    var themeMode: ThemeMode
        get() = preferences.getString(KEY_THEME_MODE, null)?.let(ThemeMode::valueOf) ?: ThemeMode.LIGHT
        set(value) {
            preferences.edit { putString(KEY_THEME_MODE, value.name) }
            applyTheme()
        }

    var onlineStatusShowing: Boolean
        get() = preferences.getBoolean(KEY_ONLINE_STATUS, true)
        set(value) = preferences.edit { putBoolean(KEY_ONLINE_STATUS, value) }

    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(
            when (themeMode) {
                ThemeMode.AUTOMATIC -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }

    companion object {
        const val PREFERENCES = "settings"
        private const val KEY_THEME_MODE = "theme_mode"
        private const val KEY_ONLINE_STATUS = "online_status"
    }
}
