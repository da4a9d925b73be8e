/*
 * Sends a partial form submission (isPartial = true) with the current page id and the model's
 * screen name.
 */
package io.refiner.ui

import io.refiner.shared.model.request.SubmitFormRequest

/**
 * All three arguments are nullable and are forwarded unchanged, so a request may lack a form id,
 * answers or a page.
 */
internal suspend fun RefinerSurveyViewModel.partialSubmitLauncher(
    formId: Any?,
    answers: Any?,
    pageId: String?
) {
    refinerModel.partialSubmitForm(
        SubmitFormRequest(
            formId = formId,
            answers = answers,
            isPartial = true,
            currentPageId = pageId,
            screenName = this.refinerModel.screenName,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(PartialSubmitFormStateCollector(this))
}
