package com.valsafen.android.internal.language

/** The languages the app and its backend speak, by language tag. */
enum class BackendLanguage(val tag: String) {
    EN("en"),
    FR("fr"),
    DE("de"),
    ES("es");

    companion object {
        fun fromTag(tag: String?): BackendLanguage? = entries.firstOrNull { it.tag == tag }
    }
}
