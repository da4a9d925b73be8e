/*
 * Loads a playlist of sessions for an event or community context, strips each entry down to a
 * short list item, and posts it as view state with one selected entry. A timer reloads the
 * playlist a few seconds after the selected entry ends. While the list is shown, per-session
 * streams patch start and end times, and bookmark changes from the communicator or from
 * toggleBookmark replace the matching items' sessionContext. initialize must run before
 * goToSession, hideBanner or the first bookmark event, because viewId and contentContext are
 * lateinit and are read there.
 */
package com.dravono.apps.feature.sessions.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.Session
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.session.SessionBookmarkCommunicator
import com.valsafen.android.internal.time.DateProvider
import com.valsafen.android.internal.vb0.j
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ProgramPlaylistViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val dateProvider: DateProvider,
    private val programBookmarkProgramUseCase: com.valsafen.android.internal.k30.a,
    private val sessionContextEditor: Session,
    private val sessionRepository: com.valsafen.android.internal.m20.j1,
    private val sessionDomainToUiDataConverter: com.valsafen.android.internal.j30.z,
    private val sessionRtmRepository: com.valsafen.android.internal.o20.e,
    private val sessionBookmarkCommunicator: SessionBookmarkCommunicator,
    private val bannerGenerator: com.valsafen.android.internal.w20.k,
    private val bannerAdsAnalyticsUseCase: com.valsafen.android.internal.w20.d
) : BaseViewModel<j>(baseDependencies) {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String
    private lateinit var contentContext: ContentContext
    /**
     * Pending reload timer for the selected session; disposed by updatePlaylist, goToSession and
     * onCleared so at most one is pending.
     */
    private var sessionSubscription: Disposable? = null
    /**
     * Parent of the per-session collectors; cancelling it cancels every child coroutine.
     */
    private var playlistJob: Job? = null
    // Sessions the user took out of the playlist: later loads leave them out too.
    private val removedSessionIds = mutableSetOf<String>()

    private val mutableNavigation =
        SingleLiveEvent<ProgramPlaylistEvent>()
    val navigation: LiveData<ProgramPlaylistEvent>
        get() = mutableNavigation

    /**
     * The selection is the item whose id equals prefferedSessionId, else the first item, else null
     * for an empty list, in which case no timer is set. A fresh j state is built rather than
     * copied from the current one.
     */
    private fun updatePlaylist(playlist: List<g>, prefferedSessionId: String?) {
        val selected = playlist.firstOrNull { it.id == prefferedSessionId } ?: playlist.firstOrNull()
        sessionSubscription?.dispose()
        // Moves on to the next session a few seconds after the selected one ends
        sessionSubscription = selected?.endTime?.let { sessionEnd ->
            if (dateProvider.a().isBefore(sessionEnd)) {
                // Seconds until the end plus three, e.g. an end at 10:00:00 read at 09:59:50 gives
                // 10 + 3 = 13 seconds. An end already reached gives no timer.
                val delay = sessionEnd.toEpochSecond() - dateProvider.a().toEpochSecond() + 3
                Completable.timer(delay, TimeUnit.SECONDS)
                    .subscribeBy(onComplete = { goToSession(null) })
            } else null
        }

        // Any banner change from bannerGenerator is picked up here, since every playlist update
        // rebuilds the state with bannerGenerator.b().
        postState(
            j(
                banner = bannerGenerator.b(),
                selected = selected,
                items = playlist,
                isEmpty = playlist.isEmpty(),
                errorMessage = null
            )
        )
    }

    /**
     * Keeps the current items and selection, only clearing the loading flag and adding a message.
     */
    private fun showPlaylistError(throwable: Throwable) {
        postState(
            state.copy(
                isLoading = false,
                errorMessage = tracker.getErrorMessage(throwable)
            )
        )
    }

    /**
     * Items for which the check on (item, sessionId, sessionContext) holds take the new context;
     * all others are kept unchanged, and any earlier error message is cleared.
     */
    private fun applySessionContext(sessionId: String, sessionContext: SessionContext) {
        postState(
            state.copy(
                items = state.items.map {
                    if (com.valsafen.android.internal.k30.c.a.a(
                            it,
                            sessionId,
                            sessionContext
                        )
                    ) it.copy(sessionContext = sessionContext)
                    else it
                },
                errorMessage = null
            )
        )
    }

    private fun showBookmarkError(throwable: Throwable) {
        postState(state.copy(errorMessage = tracker.getErrorMessage(throwable)), throwable)
    }

    /**
     * Cancelling first keeps a reload from stacking a second set of collectors on the same
     * sessions.
     */
    private fun startSessionUpdates(playlist: List<g>) {
        cancelSessionUpdates()

        playlistJob = viewModelScope.launch {
            // One child coroutine per item; an error in one stream is logged and ends only that
            // stream while the others go on.
            playlist.forEach { item ->
                launch { sessionRtmRepository.a(item.id)
                    .catch { e ->
                        Timber.d("RTM_Subscribe exception : ${e.message}")
                    }
                    .collect { updatePlaylistSession(it) } }
            }
        }
    }

    /**
     * Only items whose id equals h() are replaced, and a null f() or g() keeps the old start or
     * end time.
     */
    private fun updatePlaylistSession(sessionTimeUpdate: com.valsafen.android.internal.d20.e) {
        var updated = false
        val items = state.items.map { item ->
            if (item.id == sessionTimeUpdate.h()) {
                updated = true
                item.copy(
                    startTime = sessionTimeUpdate.f() ?: item.startTime,
                    endTime = sessionTimeUpdate.g() ?: item.endTime
                )
            } else {
                item
            }
        }

        // Only a real match re-runs updatePlaylist, which keeps the current selection and
        // reschedules the timer against a possibly moved end time.
        if (updated) {
            updatePlaylist(items, state.selected?.id)
        }
    }

    private fun cancelSessionUpdates() {
        playlistJob?.cancel()
        playlistJob = null
    }

    override fun onInit() {
        super.onInit()
        // Each bookmark event is turned into a session context for the current contentContext and
        // applied to the list.
        addDisposable(
            sessionBookmarkCommunicator.b()
                .subscribeBy(onNext = {
                    applySessionContext(
                        it.h(),
                        sessionContextEditor.withBookmark(
                            it.g(),
                            com.valsafen.android.internal.i50.c.c(contentContext)
                        )
                    )
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The timer is not among the added disposables, so it is disposed here separately.
        sessionSubscription?.dispose()
        cancelSessionUpdates()
    }

    fun initialize(viewId: String, contentContext: ContentContext) {
        this.viewId = viewId
        // The event id is set here from the context; buildEventContext reads it back through
        // requireEventId.
        setEventId(com.valsafen.android.internal.i50.c.e(contentContext))
        this.contentContext = contentContext
    }

    /**
     * A null sessionId selects the first loaded item, which is how the end timer moves on to the
     * next session.
     */
    fun goToSession(sessionId: String?) {
        sessionSubscription?.dispose()
        sessionSubscription = null

        // Shows an empty, loading list at once, before the fetch finishes.
        postState(
            j(
                banner = bannerGenerator.b(),
                selected = null,
                items = emptyList(),
                isLoading = true
            )
        )

        viewModelScope.launch {
            runCatching {
                // The window starts LOOKBACK_HOURS before now, e.g. 18:00 gives 06:00. The filter
                // below still drops entries whose f().b() time is not after now.
                fetchPlaylist(
                    contentContext = contentContext,
                    viewId = viewId,
                    after = dateProvider.a().minusHours(LOOKBACK_HOURS)
                )
            }
                .onFailure { showPlaylistError(it) }
                .onSuccess { page ->
                    val items = page.f()
                        .filter { it.f().b().isAfter(dateProvider.a()) }
                        .filter { it.id !in removedSessionIds }
                        .map {
                            // Description, location, speakers, image and stream are cleared, so
                            // list items carry only the remaining fields.
                            sessionDomainToUiDataConverter.a(it).copy(
                                description = null,
                                location = null,
                                speakers = emptyList(),
                                imageUrl = null,
                                streamUrl = null,
                                displayType = com.valsafen.android.internal.j30.v.a.b
                            )
                        }

                    bannerGenerator.e(page.e())
                    bannerGenerator.d(viewId, false)

                    // Start RTM subscriptions for each session in the playlist
                    startSessionUpdates(items)

                    updatePlaylist(items, sessionId)
                }
        }
    }

    /**
     * The when covers both ContentContext kinds; Event passes its eventId and Community passes
     * none.
     */
    private suspend fun fetchPlaylist(
        contentContext: ContentContext,
        viewId: String,
        after: ZonedDateTime
    ): com.valsafen.android.internal.b20.e = when (contentContext) {
        is ContentContext.Event -> {
            sessionRepository.t(viewId, after, contentContext.eventId)
        }

        is ContentContext.Community -> {
            sessionRepository.s(viewId, after)
        }
    }

    /**
     * Built from the event id, whatever the context kind given to initialize.
     */
    private fun buildEventContext(): ContentContext.Event = ContentContext.Event(requireEventId())

    fun onBannerAdShown(adId: String) {
        val eventContext = buildEventContext()
        // Analytics happen only when a banner is available.
        bannerGenerator.c(eventContext) ?: return
        bannerAdsAnalyticsUseCase.c(eventContext, adId)
    }

    fun onBannerAdClicked(adId: String) {
        // Clicks are recorded, and the advert opened, only when the generator accepts the ad id.
        if (!bannerGenerator.a(adId)) return
        bannerAdsAnalyticsUseCase.d(buildEventContext(), adId)
        // The context is rebuilt for the lookup, and navigation is posted only when
        // bannerGenerator.c returns a value.
        bannerGenerator.c(buildEventContext())?.let { mutableNavigation.r(ProgramPlaylistEvent.AdOpenEvent(it)) }
    }

    fun hideBanner() {
        // Stores the hidden flag for this viewId, then refreshes only the banner in the current
        // state.
        bannerGenerator.d(viewId, true)
        postState(state.copy(banner = bannerGenerator.b()))
    }

    /** Takes [program] out of the playlist (its bookmark stays as it is). */
    fun onRemoveFromPlaylist(program: g) {
        // Remembered for the life of the view model, so each later goToSession filters it out
        // again.
        removedSessionIds += program.id
        updatePlaylist(state.items.filter { it.id != program.id }, state.selected?.id)
    }

    fun toggleBookmark(program: g) {
        viewModelScope.launch {
            // Every emission updates the matching items. An error is shown as a message and ends
            // the collection.
            programBookmarkProgramUseCase.k(program)
                .catch { e -> showBookmarkError(e) }
                .collectLatest { session -> applySessionContext(session.id, session.sessionContext) }
        }
    }

    companion object {
        /**
         * Hours before now from which goToSession fetches sessions.
         */
        private const val LOOKBACK_HOURS = 12L
    }
}
