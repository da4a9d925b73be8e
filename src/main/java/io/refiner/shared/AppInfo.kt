/*
 * Declares the app and platform details the shared library reads from its host.
 */
package io.refiner.shared

import io.refiner.shared.api.Environment

interface AppInfo {
    val osVersion: String
    val platform: String
    val sdkVersion: String
    val appId: String
    val environment: Environment
}
