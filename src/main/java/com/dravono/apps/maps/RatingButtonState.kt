package com.dravono.apps.maps

/** The state of a session's rate button. */
enum class RatingButtonState {
    Idle,
    Error,
    AlreadyRated,
    ClickAllowed,
    ClickNotAllowed,
}
