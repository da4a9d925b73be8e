/*
 * sendInvitation posts a loading state, calls createMeeting on the client, and then posts either a
 * sent state or, through onError, a state carrying the tracker's error message. Every state is
 * built fresh from defaults, so loading, sent and error are never set together.
 */
package com.dravono.apps.feature.myvisits.meet.invitation

import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.base.BaseDependencies
import javax.inject.Inject
import timber.log.Timber

/** Sends the meeting invitation: the target's exhibitor or participants, at the slot and its place, with the message. */
@dagger.hilt.android.lifecycle.HiltViewModel
internal class MeetingInvitationViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val client: CoreApolloClient,
) : BaseViewModel<MeetingInvitationState>(baseDependencies) {

    fun sendInvitation(params: MeetingRequestParams, message: String?) {
        // Without a slot nothing is posted or sent.
        val slot = params.slot ?: return
        val target = params.target
        // A present exhibitorId becomes the only recipient and the participants are ignored;
        // otherwise every participant's id is used.
        val ids = target.exhibitorId?.let { listOf(it) } ?: target.participants.map { it.id }
        postState(MeetingInvitationState(isLoading = true))
        // A slot without a place sends an empty place id; addDisposable ties the subscription to
        // this view model.
        addDisposable(
            client.createMeeting(ids, target.eventId, slot.placeId.orEmpty(), slot.id, message)
                .observeOn(preferences.observeScheduler())
                .subscribe({ postState(MeetingInvitationState(isSent = true)) }, ::onError),
        )
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Error sending meeting invitation")
        postState(MeetingInvitationState(error = tracker.getErrorMessage(throwable)))
    }
}
