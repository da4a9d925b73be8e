package io.refiner.shared.api

/**
 * The backend environment a host SDK runs against; the Android SDK reports PROD.
 */
enum class Environment {
    PROD,
}
