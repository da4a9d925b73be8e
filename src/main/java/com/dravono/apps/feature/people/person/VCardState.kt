package com.dravono.apps.feature.people.person

/** What a granted download permission downloads: the contact's vCard at [Ready.url], or its PDF export (Idle). */
sealed class VCardState {
    data class Ready(val url: String) : VCardState()

    object Idle : VCardState()
}
