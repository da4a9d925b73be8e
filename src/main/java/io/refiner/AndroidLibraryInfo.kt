/*
 * Supplies the shared layer's AppInfo with a fixed SDK version, the production environment, the
 * Android platform name and app id, plus the device's OS release.
 */
package io.refiner

import android.os.Build
import io.refiner.shared.AppInfo
import io.refiner.shared.api.Environment

internal object AndroidLibraryInfo : AppInfo {
    override val sdkVersion: String
        get() = "1.3.6"

    override val environment: Environment
        get() = Environment.PROD

    override val platform: String
        get() = RefinerConstants.ANDROID

    override val appId: String
        get() = "io.refiner"

    override val osVersion: String
        get() = Build.VERSION.RELEASE
}
