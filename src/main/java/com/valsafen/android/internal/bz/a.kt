package com.valsafen.android.internal.bz

import com.valsafen.android.internal.language.BackendLanguage
import java.util.Locale

/** Maps between app locales and the backend's languages. */
object a {
    /** The backend's name of the locale's language (its language code). */
    fun c(locale: Locale?): String? = d(locale)?.languageCode

    /** The backend language of the locale, or null for a language the backend does not speak. */
    fun d(locale: Locale?): BackendLanguage? = BackendLanguage.fromTag(locale?.language)

    /** The backend language of a language name the backend sent. */
    fun e(language: String): BackendLanguage? = BackendLanguage.fromTag(language)
}
