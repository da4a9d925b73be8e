package com.dravono.apps.core.ui.base

/** One-shot events a BaseViewModel sends to its screen. */
sealed class ViewEvent {
    data class LoginRequired(val eventId: String?) : ViewEvent()

    data class Feedback(val feedback: RegistrationFeedback) : ViewEvent()

    data class Registration(val target: RegistrationTarget) : ViewEvent()

    data class Navigate(val eventId: String) : ViewEvent()

    data class EventSelected(val eventId: String?) : ViewEvent()

    /** Leave the screen: back to the previous one, or [up] to the parent of [screenContext]. */
    data class NavigateBack(
        val screenContext: com.dravono.apps.core.ui.base.screencontext.ScreenContext?,
        val up: Boolean,
    ) : ViewEvent()
}
