package io.refiner.shared.model

/**
 * Settings fixed at initialize: debug mode, the status bar height in dp, the backend's base URL and
 * the survey page's URL.
 */
data class RefinerConfigs(
    val debugMode: Boolean,
    val statusBarHeight: Int,
    val apiUrl: String,
    val surveyUrl: String,
)
