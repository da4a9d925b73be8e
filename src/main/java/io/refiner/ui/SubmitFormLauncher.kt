/*
 * Sends a final form submission with isPartial = false, the answers, the current page id and the
 * model's screen name.
 */
package io.refiner.ui

import io.refiner.shared.model.request.SubmitFormRequest

/**
 * Unlike partialSubmitLauncher, all arguments are non-null, and submitForm is called instead of
 * partialSubmitForm.
 */
internal suspend fun RefinerSurveyViewModel.submitFormLauncher(
    formId: Any,
    answers: Any,
    pageId: String
) {
    refinerModel.submitForm(
        SubmitFormRequest(
            formId = formId,
            answers = answers,
            isPartial = false,
            currentPageId = pageId,
            screenName = this.refinerModel.screenName,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(SubmitFormStateCollector(this))
}
