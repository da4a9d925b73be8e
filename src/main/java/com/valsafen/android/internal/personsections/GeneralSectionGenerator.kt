/*
 * Builds the header card of a person profile from public person data. generateGeneralSection reads
 * the user's details for two purposes, the status text and icon and the visibility rules, then
 * hands both to buildPersonSection, which copies profile fields into a GeneralCard.
 */
package com.valsafen.android.internal.personsections

import com.dravono.apps.feature.people.person.GeneralCard
import com.valsafen.android.internal.extensions.nullIfBlank
import com.valsafen.android.internal.personcards.MeetingButtonStateGenerator
import com.valsafen.android.internal.personcards.UserStatusIconAndTitleGenerator
import com.valsafen.android.internal.personinfo.UserInfoVisibilityDecisionMaker
import com.valsafen.android.internal.profile.PublicPersonData
import com.valsafen.android.internal.profile.UserDetails
import com.valsafen.android.internal.status.TextAndIconRes
import javax.inject.Inject

class GeneralSectionGenerator @Inject constructor(
    private val userStatusIconAndTitleGenerator: UserStatusIconAndTitleGenerator,
    private val userInfoVisibilityDecisionMaker: UserInfoVisibilityDecisionMaker,
    private val meetingButtonStateGenerator: MeetingButtonStateGenerator,
) {

    /**
     * A missing title or subtitle becomes an empty string, tags and headline pass through
     * nullIfBlank, and bio is copied as is. The picture is always null and the meeting button
     * starts as not loading, with its state taken from MeetingButtonStateGenerator. When
     * textAndIconRes is null, both status resources are null, while statusVisible still comes from
     * the visibility decision.
     */
    private fun buildPersonSection(
        publicPersonData: PublicPersonData,
        textAndIconRes: TextAndIconRes?,
        userDetails: UserDetails,
        connectContextExists: Boolean,
    ) = GeneralCard(
        title = publicPersonData.profile.title ?: "",
        subtitle = publicPersonData.profile.subtitle ?: "",
        tags = publicPersonData.profile.tags.nullIfBlank(),
        picture = null,
        headline = publicPersonData.profile.headline.nullIfBlank(),
        bio = publicPersonData.profile.bio,
        statusRes = textAndIconRes?.textRes,
        statusIconRes = textAndIconRes?.iconRes,
        statusVisible = userInfoVisibilityDecisionMaker.shouldShowStatus(userDetails),
        actionsVisible = userInfoVisibilityDecisionMaker.shouldShowActions(connectContextExists, userDetails),
        isMeetingLoading = false,
        meetingButtonState = meetingButtonStateGenerator.generate(),
    )

    /**
     * Actions visibility depends on connectContextExists as well as the user details; status
     * visibility depends only on the user details.
     */
    fun generateGeneralSection(publicPersonData: PublicPersonData, connectContextExists: Boolean) =
        buildPersonSection(
            publicPersonData = publicPersonData,
            textAndIconRes = userStatusIconAndTitleGenerator.generate(publicPersonData.profile.userInfo.userDetails),
            userDetails = publicPersonData.profile.userInfo.userDetails,
            connectContextExists = connectContextExists,
        )
}
