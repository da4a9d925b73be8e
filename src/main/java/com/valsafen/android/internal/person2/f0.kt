package com.valsafen.android.internal.person2

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale
import javax.inject.Inject

/** The app's language: b() the current one (null while the app follows the system), a() switches it. */
class f0 @Inject constructor() {
    fun b(): Locale? = AppCompatDelegate.getApplicationLocales()[0]

    fun a(locale: com.valsafen.android.internal.l10.a) = AppCompatDelegate.setApplicationLocales(
        LocaleListCompat.forLanguageTags(listOfNotNull(locale.languageCode, locale.languageCountry).joinToString("-"))
    )
}
