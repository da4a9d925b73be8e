package com.dravono.apps.core.ui.base

/** One-shot events a BaseViewModel sends to its screen. */
sealed class ViewEvent {
    data class LoginRequired(val eventId: String?) : ViewEvent()

    data class Feedback(val feedback: RegistrationFeedback) : ViewEvent()

    data class Registration(val target: RegistrationTarget) : ViewEvent()

    data class Navigate(val eventId: String) : ViewEvent()

    data class EventSelected(val eventId: String?) : ViewEvent()
}
