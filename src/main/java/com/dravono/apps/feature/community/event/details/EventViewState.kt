/*
 * Holds the state EventDetailsFragment renders and the actions it handles. With the defaults, a
 * state needs only eventViewId and the section items. emptyState drives the terms dialog, and a
 * userPromptState of SignIn adds the sign-in button. Each EventAction value is delivered once and
 * mapped to a screen in the fragment's onAction.
 */
package com.dravono.apps.feature.community.event.details

import android.content.Intent
import android.net.Uri
import com.valsafen.android.internal.eventdetails.ViewType
import com.valsafen.android.internal.mapparams.MapParameters
import com.valsafen.android.internal.sections.AdvertisementItem
import com.valsafen.android.internal.sections.SectionItem
import com.valsafen.android.internal.userterms.UserTermsViewState

/** What the event details screen shows. emptyState is the user-terms prompt, when one is due. */
data class EventViewState(
    val eventViewId: String?,
    val viewHolderItems: List<SectionItem>,
    val viewType: ViewType = ViewType.LIST,
    val indexMapList: Map<String, Int>? = null,
    val isLoading: Boolean = false,
    val hasAdminSpotlight: Boolean = false,
    val emptyState: UserTermsViewState? = null,
    val advertisement: AdvertisementItem? = null,
    val isBadgeScanningEnabled: Boolean = false,
    val userPromptState: UserPromptState = UserPromptState.NoPrompt,
    val shouldShowFeedback: Boolean = false,
    val errorText: String? = null,
)

/**
 * NoPrompt shows nothing; SignIn shows the sign-in button.
 */
sealed class UserPromptState {
    object NoPrompt : UserPromptState()

    object SignIn : UserPromptState()
}

/** One-shot navigation of the event details screen. */
sealed class EventAction {
    /**
     * Makes the fragment clear both the event id and the slug.
     */
    object CloseEvent : EventAction()

    object ShowNotAllowed : EventAction()

    data class AddToCalendar(val intent: Intent) : EventAction()

    /**
     * The fragment ignores both OpenEventSettings and OpenView.
     */
    data class OpenEventSettings(val communityId: String, val eventId: String, val eventViewId: String?) : EventAction()

    data class OpenSponsor(val eventId: String, val profileIds: List<String>, val index: Int) : EventAction()

    data class OpenSessions(val eventId: String, val viewId: String, val label: String) : EventAction()

    data class OpenMap(val parameters: MapParameters) : EventAction()

    data class OpenView(val eventId: String, val eventSlug: String, val viewId: String, val eventViewId: String) : EventAction()

    /**
     * Has only External, which the fragment opens with ACTION_VIEW.
     */
    sealed class OpenLink : EventAction() {
        data class External(val uri: Uri) : OpenLink()
    }
}
