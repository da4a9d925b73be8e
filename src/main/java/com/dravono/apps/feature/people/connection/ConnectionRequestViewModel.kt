/*
 * Sends a connection request through SessionRepository and publishes its progress as
 * ConnectionRequestState values. sendRequest first posts a loading state, then subscribes to the
 * repository call on the preferences' observe scheduler. On completion it posts a sent state; on
 * failure it logs the throwable and posts an error message obtained from the tracker. The
 * subscription is registered with addDisposable.
 */
package com.dravono.apps.feature.people.connection

import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.base.BaseDependencies
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.valsafen.android.internal.factories.SessionRepository
import com.valsafen.android.internal.input.toInput
import com.valsafen.android.internal.model.ConnectionTarget
import javax.inject.Inject
import timber.log.Timber
import com.valsafen.android.internal.requeststate.ConnectionRequestState

@dagger.hilt.android.lifecycle.HiltViewModel
internal class ConnectionRequestViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val userRepository: SessionRepository
) : BaseViewModel<ConnectionRequestState>(baseDependencies) {

    fun sendRequest(
        userId: String,
        personContext: PersonContext,
        message: String?
    ) {
        // Loading is posted before the call starts, so the fragment can show its progress dialog
        // at once.
        postState(ConnectionRequestState(isLoading = true))
        addDisposable(
            userRepository.sendConnectionRequest(
                userId,
                toConnectionTarget(personContext),
                message?.toInput()
            ).observeOn(preferences.observeScheduler()).subscribeBy(
                ::onError,
                ::onRequestSent
            )
        )
    }

    private fun onRequestSent() {
        postState(
            ConnectionRequestState(
                isSent = true
            )
        )
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Error sending connection request")
        postState(
            ConnectionRequestState(
                error = tracker.getErrorMessage(throwable)
            )
        )
    }

    private fun toConnectionTarget(personContext: PersonContext): ConnectionTarget {
        // Maps each PersonContext kind to the matching ConnectionTarget and carries over the
        // community id or the event id.
        return when (personContext) {
            is PersonContext.Community -> ConnectionTarget.Community(personContext.communityId)
            is PersonContext.Event -> ConnectionTarget.Event(personContext.eventId)
        }
    }
}
