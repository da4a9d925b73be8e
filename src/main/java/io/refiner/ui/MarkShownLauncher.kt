/*
 * Reports that a form was shown, sending its id with the view model's platform, OS, SDK and status
 * bar fields.
 */
package io.refiner.ui

import io.refiner.shared.model.request.FormActionRequest

internal suspend fun RefinerSurveyViewModel.markShownLauncher(formId: String) {
    // Suspends until the result flow completes.
    refinerModel.markFormAsShown(
        FormActionRequest(
            formId = formId,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(MarkFormAsShownStateCollector(this))
}
