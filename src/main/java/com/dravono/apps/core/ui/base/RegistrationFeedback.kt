package com.dravono.apps.core.ui.base

/** Why the user may not act in an event yet. */
sealed class RegistrationFeedback(val eventId: String) {
    /** The registration is being processed. */
    class Processing(eventId: String) : RegistrationFeedback(eventId)

    /** The user is not registered. */
    class Failure(eventId: String) : RegistrationFeedback(eventId)

    /** The event offers no registration. */
    class Unknown(eventId: String) : RegistrationFeedback(eventId)
}
