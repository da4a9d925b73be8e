/*
 * Sends a user identity request that joins the caller's user id, email and names with the view
 * model's device and configuration fields.
 */
package io.refiner.ui

import io.refiner.shared.model.request.IdentifyUserRequest

internal suspend fun RefinerSurveyViewModel.identifyUserLauncher(
    userId: Any,
    email: String,
    firstName: String,
    lastName: String
) {
    // userId is typed Any and is passed on without a check; collecting suspends until the flow
    // ends.
    refinerModel.identifyUser(
        IdentifyUserRequest(
            userId = userId,
            email = email,
            firstName = firstName,
            lastName = lastName,
            platform = this.appInfo.platform,
            osVersion = this.appInfo.osVersion,
            sdkVersion = this.appInfo.sdkVersion,
            statusBarHeight = this.refinerConfigs.statusBarHeight
        )
    ).collect(IdentifyUserStateCollector(this))
}
