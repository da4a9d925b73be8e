package com.valsafen.android.internal.language

/** The languages the app and its backend speak, by language tag. */
enum class BackendLanguage(val tag: String) {
    EN("en"),
    FR("fr"),
    DE("de"),
    ES("es");

    val languageCode: String get() = tag

    val languageCountry: String? get() = null

    /** The language's name, for the Me screen's language prompt. */
    val languageNameRes: Int
        get() = when (this) {
            EN -> com.dravono.apps.android.R.string.language_name_en
            FR -> com.dravono.apps.android.R.string.language_name_fr
            DE -> com.dravono.apps.android.R.string.language_name_de
            ES -> com.dravono.apps.android.R.string.language_name_es
        }

    companion object {
        fun fromTag(tag: String?): BackendLanguage? = entries.firstOrNull { it.tag == tag }
    }
}
