/*
 * Requests a form for display, optionally as a preview, and attaches the view model's platform,
 * OS, SDK and status bar fields.
 */
package io.refiner.ui

import io.refiner.shared.model.request.ShowFormRequest

internal suspend fun RefinerSurveyViewModel.showFormLauncher(
    showAsPreview: Boolean,
    formId: String
) {
    // Suspends until the result flow completes.
    refinerModel.showForm(
        ShowFormRequest(
            showAsPreview = showAsPreview,
            formId = formId,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(ShowFormStateCollector(this))
}
