package io.refiner.shared.model

/**
 * The backend's answer to an action. componentData, when present, is a survey to show:
 * component names the page component, styles are custom CSS, onScreenDelay is in milliseconds and
 * backdropClose lets a tap outside close the survey.
 */
class BaseResponse(
    val component: String? = null,
    val componentData: Any? = null,
    val styles: String? = null,
    val onScreenDelay: Long? = null,
    val backdropClose: Boolean = false,
)
