/*
 * Turns a ScreenContext into a title flow. Events are named from the event query and communities
 * by searching the community list. Each flow is cached per context for the view model's lifetime.
 */
package com.dravono.apps.core.ui.base.screencontext

import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import timber.log.Timber
import javax.inject.Inject

/**
 * Names the event or community of a screen, from the backend. One flow per context, so a
 * recomposition that asks again does not load again.
 */
@HiltViewModel
class ScreenContextViewModel @Inject constructor(
    private val client: CoreApolloClient,
) : ViewModel() {
    private val titles = mutableMapOf<ScreenContext, Flow<ScreenContextTitle?>>()

    /**
     * Keyed by data-class equality, so the same event with another eventViewId gets its own entry.
     */
    fun titleFor(screenContext: ScreenContext): Flow<ScreenContextTitle?> = titles.getOrPut(screenContext) {
        // A missing event title, or a community id absent from the returned nodes, gives null.
        when (screenContext) {
            is ScreenContext.Event -> client.getEvent2(screenContext.eventId).asFlow()
                .map { data -> data.event?.eventBasicInfo?.title?.let(ScreenContextTitle::Event) }

            is ScreenContext.Community -> client.getCommunities(null).asFlow()
                .map { data ->
                    data.communities.nodes.firstOrNull { it.id == screenContext.communityId }?.name
                        ?.let(ScreenContextTitle::Community)
                }
        }.catch { error ->
            Timber.e(error, "Error naming %s", screenContext)
            // Errors end as one null emission, so collectors get no title instead of an exception.
            emit(null)
        }
    }
}
