/*
 * Builds ProgramFilterViewModel by hand from injected providers, because each instance also needs
 * the FilterCommunicator that the calling fragment owns.
 */
package com.dravono.apps.feature.sessions.list

import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.analytics.SessionAnalyticsUseCase
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.repository.SessionRepository
import javax.inject.Inject
import javax.inject.Provider

/** Builds the session list's view model, joined to the relays that [FilterCommunicator] hands in. */
class ProgramFilterViewModelFactory @Inject constructor(
    private val baseDependencies: Provider<BaseDependencies>,
    private val sessionRepository: Provider<SessionRepository>,
    private val sessionAnalyticsUseCase: Provider<SessionAnalyticsUseCase>,
) {
    /**
     * The providers are resolved on each create call. attachCommunicator runs before the view
     * model is returned, so the caller always gets one already joined to its relays.
     */
    fun create(params: FilterCommunicator): ProgramFilterViewModel =
        ProgramFilterViewModel(baseDependencies.get(), sessionRepository.get(), sessionAnalyticsUseCase.get())
            .also { it.attachCommunicator(params) }
}
