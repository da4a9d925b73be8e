package io.refiner.shared.model.request

/**
 * Body of a ping: the screen the user is on and the device it runs on.
 */
data class PingRequest(
    val screenName: String?,
    val platform: String,
    val osVersion: String,
    val sdkVersion: String,
    val statusBarHeight: Int,
)
