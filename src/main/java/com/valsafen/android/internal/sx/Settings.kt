package com.valsafen.android.internal.sx

/** The names the survey SDK uses for multiplatform-settings' store and its SharedPreferences form. */
typealias r = com.russhwolf.settings.Settings
typealias u = com.russhwolf.settings.SharedPreferencesSettings
