package io.refiner.shared.model

/**
 * Settings fixed at initialize: debug mode, the status bar height in dp, and the backend's base URL.
 */
data class RefinerConfigs(
    val debugMode: Boolean,
    val statusBarHeight: Int,
    val apiUrl: String,
)
