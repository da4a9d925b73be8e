package com.dravono.apps.core.ui.base

/** The page on which the user registers for an event: its own form, or an outside ticketing page. */
sealed class RegistrationTarget(val eventId: String, val url: String) {
    class Primary(eventId: String, url: String) : RegistrationTarget(eventId, url)

    class Secondary(eventId: String, url: String) : RegistrationTarget(eventId, url)
}
