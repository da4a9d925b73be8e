/*
 * Sends a named event to the model's trackEvent, along with the view model's platform, OS, SDK and
 * status bar fields.
 */
package io.refiner.ui

import io.refiner.shared.model.request.TrackEventRequest

internal suspend fun RefinerSurveyViewModel.trackEventLauncher(eventName: String) {
    // Suspends until the result flow completes.
    refinerModel.trackEvent(
        TrackEventRequest(
            eventName = eventName,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(TrackEventStateCollector(this))
}
