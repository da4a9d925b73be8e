package com.valsafen.android.internal.l10

/** A locale to switch the app to: language code and optional country. */
data class a(val languageCode: String, val languageCountry: String?)
