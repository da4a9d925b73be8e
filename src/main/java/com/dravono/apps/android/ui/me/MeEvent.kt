package com.dravono.apps.android.ui.me

import com.valsafen.android.internal.language.BackendLanguage

/** One-shot events of MeViewModel for its screen. */
sealed class MeEvent {
    object LanguageChanged : MeEvent()
    data class OpenLink(val url: String, val title: String) : MeEvent()
    object ShowAbout : MeEvent()
    object ShowLanguagePicker : MeEvent()
    data class ShowShareProfile(val contact: com.valsafen.android.internal.i50.k) : MeEvent()
    object ShowSettings : MeEvent()
    object ShowHelp : MeEvent()
    data class LanguageSynced(val newLanguage: BackendLanguage, val languageName: String) : MeEvent()
    object LoggedOut : MeEvent()
}
