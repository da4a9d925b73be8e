/*
 * Sends a dismiss request for one form, stamped with the view model's platform, OS version, SDK
 * version and status bar height.
 */
package io.refiner.ui

import io.refiner.shared.model.request.FormActionRequest

internal suspend fun RefinerSurveyViewModel.dismissFormLauncher(formId: String) {
    // Suspends until the result flow completes.
    refinerModel.dismissForm(
        FormActionRequest(
            formId = formId,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(DismissFormStateCollector(this))
}
