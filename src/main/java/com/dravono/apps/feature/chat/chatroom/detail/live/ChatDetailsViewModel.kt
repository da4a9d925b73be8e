/*
 * Loads one channel's details for the account id from accountCommunicator and exposes them as a
 * list state made of an optional header and a session list. onInit posts a lone b0 row and listens
 * for bookmark events. b() then fetches the channel, and onChatDetails replaces the list. Bookmark
 * changes go through updateProgramBookmark, which rebuilds only the y item.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import com.dravono.apps.core.data.model.session.Session
import com.dravono.apps.core.ui.base.ContentViewModel
import com.valsafen.android.internal.b00.f
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.j30.h
import com.valsafen.android.internal.j30.j
import com.valsafen.android.internal.k60.d
import com.valsafen.android.internal.p60.g
import com.valsafen.android.internal.t60.b0
import com.valsafen.android.internal.t60.c
import com.valsafen.android.internal.t60.y
import com.valsafen.android.internal.w30.x
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class ChatDetailsViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val chatsRepository: com.valsafen.android.internal.e00.g,
    private val accountCommunicator: d,
    private val bookmarkProgramUseCase: com.valsafen.android.internal.k30.a,
    private val programApiToUiDataConverter: h,
    private val sessionContextEditor: Session
) : ContentViewModel<g>(baseDependencies), x {

    /**
     * Read only by b(): it must be set before b() runs, and a later change has no effect until b()
     * is called again.
     */
    var channelId: String? = null
        set(value) {
            field = value
        }

    override fun onInit() {
        super.onInit()

        postState(g(listOf(b0)))

        addDisposable(
            eventRepository.c()
                .subscribeBy(onError = {}, onNext = {
                    updateProgramBookmark(it.sessionId, it.isBookmarked)
                })
        )
    }

    override fun b() {
        val channelId = channelId ?: return
        postState(g(listOf(b0), true))

        // switchMap drops the previous channel request whenever a new account id arrives, so only
        // the latest account's details reach onChatDetails; the work runs on the io scheduler and
        // results arrive on main.
        val getChatDetails = accountCommunicator.c()?.id.f()
            .switchMap { accountId: String ->
                chatsRepository.B(accountId, channelId)
            }
            .subscribeOn(preferences.io())
            .observeOn(preferences.main())

        addDisposable(
            getChatDetails.subscribeBy(
                onError = ::onError,
                onNext = ::onChatDetails
            )
        )
    }

    private fun onChatDetails(data: com.valsafen.android.internal.p00.a) {
        val details = data.g()
        val id = details.j()
        // A header needs both id and name; without them only the sessions are shown.
        val header = if (id != null) run {
            val name = details.q() ?: return@run null
            com.valsafen.android.internal.t60.g(id, name, data.i())
        } else {
            null
        }

        val sessions = data.j().map {
            programApiToUiDataConverter.a(it, data.h())
        }

        // listOfNotNull drops a missing header. For example, with an id present but q() null the
        // list holds a single y item; with both present it is the header followed by y.
        val items = listOfNotNull<c>(
            header,
            y(j(data = sessions, totalNumberOfSessions = sessions.size, isLoading = false))
        )

        // This replaces the lone b0 row posted earlier and clears the loading flag.
        postState(
            state.copy(
                data = items,
                isLoading = false
            )
        )
    }

    fun onError(throwable: Throwable) {
        Timber.e(throwable)
        val error = tracker.getErrorMessage(throwable)
        postState(state.copy(isLoading = false, error = error))
    }

    private fun onProgramBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking program!")
        // When handleError accepts the throwable, no message is shown, but loading is still
        // cleared.
        val error = if (handleError(throwable)) null else tracker.getErrorMessage(throwable)
        postState(state.copy(isLoading = false, error = error))
    }

    private fun updateProgramBookmark(programId: String, isBookmarked: Boolean? = null) {
        var items = state.data

        // Only the first y item is searched, and the last j30.g entry with this id is taken.
        val program = state.data.filterIsInstance<y>().firstOrNull()?.d()?.m()?.findLast {
            it is com.valsafen.android.internal.j30.g && it.id == programId
        } as? com.valsafen.android.internal.j30.g

        if (program != null) {
            // With a null flag, as sent from bookmarkProgram, the entry stays the same and only
            // loading and error are reset.
            val updatedProgram = if (isBookmarked != null) {
                program.copy(sessionContext = sessionContextEditor.withBookmark(isBookmarked, program.sessionContext))
            } else program

            val sessions = state.data.filterIsInstance<y>().firstOrNull()?.d()?.m()
            if (sessions != null) {
                // Every entry with the same id is replaced by the copy built from the last match.
                val updatedSessions = sessions.map {
                    if (it is com.valsafen.android.internal.j30.g && it.id == program.id) updatedProgram
                    else it
                }
                val sessionsItem = y(
                    j(data = updatedSessions, totalNumberOfSessions = updatedSessions.size, isLoading = false)
                )
                // Every y item in the list is swapped for the rebuilt one, and other items keep
                // their places.
                items = state.data.map {
                    if (it is y) sessionsItem
                    else it
                }
            }
        }

        postState(
            state.copy(
                data = items,
                isLoading = false,
                error = null
            )
        )
    }

    /**
     * Each emission of the use case calls updateProgramBookmark without a flag, so the list is
     * reposted with the error cleared rather than the entry changed.
     */
    fun bookmarkProgram(program: com.valsafen.android.internal.j30.g) {
        val bookmark = bookmarkProgramUseCase.j(program)
            .subscribeOn(preferences.io())
            .observeOn(preferences.main())
        addDisposable(
            bookmark.subscribeBy(
                onError = ::onProgramBookmarkError,
                onNext = {
                    updateProgramBookmark(programId = program.id)
                }
            )
        )
    }
}
