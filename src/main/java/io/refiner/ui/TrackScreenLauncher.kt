/*
 * Records a screen name through the model's trackScreen, adding the view model's platform, OS, SDK
 * and status bar fields.
 */
package io.refiner.ui

import io.refiner.shared.model.request.TrackScreenRequest

internal suspend fun RefinerSurveyViewModel.trackScreenLauncher(screenName: String) {
    // Suspends until the result flow completes.
    refinerModel.trackScreen(
        TrackScreenRequest(
            screenName = screenName,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(TrackScreenStateCollector(this))
}
