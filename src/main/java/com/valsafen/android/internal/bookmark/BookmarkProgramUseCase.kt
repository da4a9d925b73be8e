/*
 * Toggles a program's bookmark through the session repository and reports the server's answer as a
 * new Program value. The two Flow methods first build an optimistic copy with a flipped bookmark
 * state and an adjusted seat count. When collected, they check access, call the repository, notify
 * SessionBookmarkCommunicator and emit the program rebuilt from the response. Each flow is given
 * the optimistic copy as its initial value and the untouched program as its fallback value. The
 * Observable methods wrap these flows, and the two Single methods toggle by id with no optimistic
 * value or access check.
 */
package com.valsafen.android.internal.bookmark

import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.access.AccessCheckResult
import com.valsafen.android.internal.access.AccessDenied
import com.valsafen.android.internal.access.AccessGranted
import com.valsafen.android.internal.appstate.AppStateManager
import com.valsafen.android.internal.bookmarkmapping.BookmarkStateMapper
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import com.valsafen.android.internal.bookmarkstate.bookmarked
import com.valsafen.android.internal.errors.NotAttendingEventException
import com.valsafen.android.internal.errors.NotLoggedInException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.valsafen.android.internal.flowutil.withFallbackValue
import com.valsafen.android.internal.flowutil.withInitialValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.rx3.asObservable
import com.valsafen.android.internal.model.ConflictBookmarkResponse
import com.valsafen.android.internal.model.MeetingData
import com.valsafen.android.internal.program.Program
import com.valsafen.android.internal.program.ProgramWithConflictStatus
import com.valsafen.android.internal.program.SeatsInfo
import com.valsafen.android.internal.program.SeatsInfoGenerator
import com.valsafen.android.internal.repository.EventsRepository
import com.valsafen.android.internal.repository.ImageKeys
import com.valsafen.android.internal.session.RangeMinKeys
import com.valsafen.android.internal.session.SessionBookmarkCommunicator
import javax.inject.Inject

import java.net.UnknownHostException

class BookmarkProgramUseCase @Inject constructor(
    private val appStateManager: AppStateManager,
    private val sessionManager: RangeMinKeys,
    private val sessionRepository: ImageKeys,
    private val eventsRepository: EventsRepository,
    private val seatsInfoGenerator: SeatsInfoGenerator,
    private val sessionBookmarkCommunicator: SessionBookmarkCommunicator
) {

    /**
     * Resolves user access state before performing bookmark operations.
     */
    private fun resolveAccess(context: SessionContext): AccessCheckResult {
        // Checks run in a fixed order: a logged-out user gets NotLoggedInException even when
        // offline, and the network is checked before any event lookup.
        if (!sessionManager.isLoggedIn()) {
            return AccessDenied(NotLoggedInException())
        }
        
        if (!appStateManager.isNetworkAvailable()) {
            return AccessDenied(UnknownHostException())
        }
        
        return when (context) {
            is SessionContext.Event -> {
                val result = eventsRepository.getEvent(context.eventId)
                // An event the repository does not return (null) is granted; only a known event
                // the user is not attending is denied.
                if (result != null && !result.isAttending) {
                    AccessDenied(NotAttendingEventException(eventId = result.id, event = result))
                } else {
                    AccessGranted
                }
            }
            is SessionContext.Community -> AccessGranted
        }
    }

    /**
     * Creates a copy of SessionContext with updated bookmark state.
     */
    private fun copyWithBookmarkState(session: SessionContext, state: BookmarkStatus.State): SessionContext = when (session) {
        is SessionContext.Community -> session.copy(bookmark = state)
        is SessionContext.Event -> session.copy(bookmark = state)
    }

    /**
     * Adjusts bookmark count based on bookmark state change.
     */
    private fun adjustSeatsCount(bookmarkStateBeforeAction: Boolean, seatsInfoBeforeAction: SeatsInfo): SeatsInfo =
        when (val seatsInfo = seatsInfoBeforeAction) {
            is SeatsInfo.Data -> seatsInfo.copy(bookmarked = seatsInfo.bookmarked + if (bookmarkStateBeforeAction) -1 else 1)
            // The Data branch above moves the count against the old state: bookmarked before with
            // 10 gives 9, and not bookmarked with 10 gives 11; a None value passes through
            // unchanged.
            SeatsInfo.None -> seatsInfo
        }

    /** Verifies user has access to bookmark this program. */
    private fun checkProgramAccess(program: Program) {
        // Throwing the error fails the enclosing flow before any repository call; a granted result
        // returns without effect.
        when (val access = resolveAccess(program.session)) {
            is AccessDenied -> throw access.error
            else -> return
        }
    }

    /**
     * Rx bridge over toggleBookmarkProgramFlow; the repository work inside the flow runs only when
     * the Observable is subscribed.
     */
    fun toggleBookmarkProgram(program: Program): Observable<Program> = 
        toggleBookmarkProgramFlow(program).asObservable()

    fun toggleBookmarkProgramFlow(program: Program): Flow<Program> {
        val bookmarkState = BookmarkStateMapper
        // The old state decides both the toggled state and the seat adjustment, so the two stay in
        // step.
        val oldBookmarkState = bookmarkState.toState(program.session.bookmark)
        val optimisticUpdatedSession = copyWithBookmarkState(program.session, bookmarkState.toggle(oldBookmarkState))
        // Built eagerly when the method is called, before any access check or network work, so it
        // reflects only local data.
        val optimisticInputSession = program.copy(
            seatsInfo = adjustSeatsCount(oldBookmarkState.bookmarked(), program.seatsInfo),
            session = optimisticUpdatedSession
        )
        return flow {
            // Runs inside the flow builder, so a denial surfaces as a flow error at collection,
            // not when the method is called.
            checkProgramAccess(program)
            
            // Community sessions toggle by program id alone; event sessions also pass the event
            // id.
            val bookmarkedSession = when (program.session) {
                is SessionContext.Community -> sessionRepository.toggleCommunitySessionBookmark(
                   program.id,
                )
                is SessionContext.Event -> sessionRepository.toggleEventSessionBookmark(
                    program.id,
                    (program.session as SessionContext.Event).eventId
                )
            }
            with(bookmarkedSession) {
                // Other listeners are notified with the server's bookmark before the updated
                // program is emitted.
                sessionBookmarkCommunicator.notifyBookmarkChanged(bookmark)
                // Both session and seatsInfo from the optimistic copy are overwritten, so the
                // emitted program takes its bookmark state from the server's isBookmarked and its
                // seats from maxSeats and remainingSeats, not from the local guess.
                emit(
                    optimisticInputSession.copy(
                        session = copyWithBookmarkState(
                            program.session,
                            BookmarkStatus.State.Loaded(bookmark.isBookmarked)
                        ),
                        seatsInfo = seatsInfoGenerator.generate(
                            sessionInfo.maxSeats,
                            sessionInfo.remainingSeats
                        )
                    )
                )
            }
        }.withInitialValue(optimisticInputSession).withFallbackValue(program).distinctUntilChanged()
    }

    fun toggleBookmarkProgramWithConflictStatus(program: Program): Observable<ProgramWithConflictStatus> = 
        toggleBookmarkProgramWithConflictStatusFlow(program).asObservable()

    /**
     * Same optimistic pattern as toggleBookmarkProgramFlow. On failure it falls back to the
     * unchanged program, with no conflict.
     */
    fun toggleBookmarkProgramWithConflictStatusFlow(program: Program): Flow<ProgramWithConflictStatus> {
        val bookmarkState = BookmarkStateMapper
        val oldBookmarkState = bookmarkState.toState(program.session.bookmark)
        val enableSeats = adjustSeatsCount(oldBookmarkState.bookmarked(), program.seatsInfo)
        val optimisticUpdatedSession = copyWithBookmarkState(program.session, bookmarkState.toggle(oldBookmarkState))
        val optimisticInputSession = program.copy(
            seatsInfo = enableSeats,
            session = optimisticUpdatedSession
        )
        // Whether there is a conflict is unknown before the server answers, so the optimistic
        // value reports none.
        val optimisticInputState = ProgramWithConflictStatus(optimisticInputSession, hasConflict = false)
        val optimisticInputConflictState = ProgramWithConflictStatus(optimisticInputSession, hasConflict = false)
        
        return flow {
            checkProgramAccess(program)
            
            val bookmarkedSession = when (program.session) {
                is SessionContext.Community -> {
                    sessionRepository.toggleCommunitySessionBookmarkWithConflicts(
                        program.id
                    )
                }
                is SessionContext.Event -> sessionRepository.toggleEventSessionBookmarkWithConflicts(
                    program.id,
                    (program.session as SessionContext.Event).eventId
                )
            }
            with(bookmarkedSession.response) {
                // Read from the response, so it reflects whether the toggle ended in an added
                // bookmark rather than the old local state.
                val isAddingNewBookmark = bookmark.isBookmarked
                sessionBookmarkCommunicator.notifyBookmarkChanged(bookmark)

                // Built from the original program, not the optimistic copy; every field it changes
                // comes from the response.
                val updatedSession = program.copy(
                    session = copyWithBookmarkState(
                        program.session,
                        BookmarkStatus.State.Loaded(bookmarkedSession.response.bookmark.isBookmarked)
                    ),
                    seatsInfo = seatsInfoGenerator.generate(
                        sessionInfo.maxSeats,
                        sessionInfo.remainingSeats
                    ),
                )
                // Example: a WithConflictCheck response with hasConflict true still yields false
                // for a removed bookmark or an ON_DEMAND session; only an added, non-on-demand
                // bookmark with a reported conflict yields true.
                val hasConflict = when(bookmarkedSession) {
                    is ConflictBookmarkResponse.WithoutConflictCheck -> {
                        false
                    }
                    is ConflictBookmarkResponse.WithConflictCheck -> {
                        bookmarkedSession.hasConflict
                                && isAddingNewBookmark
                                && sessionInfo.type != MeetingData.ON_DEMAND

                    }
                }
                // The two positional arguments replace both fields, so the result is the
                // server-built program paired with the computed flag.
                emit(optimisticInputConflictState.copy(updatedSession, hasConflict))
            }
        }.withInitialValue(optimisticInputState).withFallbackValue(ProgramWithConflictStatus(program, hasConflict = false)).distinctUntilChanged()
    }

    /**
     * Toggles by id without the access checks or optimistic values used above; the Single
     * completes once the repository call and notification finish, and a repository error fails it.
     */
    fun toggleSessionAtCommunityLevel(programId: String): Single<Unit> = rxSingle {
        val bookmarkedSession = sessionRepository.toggleCommunitySessionBookmark(programId)
        sessionBookmarkCommunicator.notifyBookmarkChanged(bookmarkedSession.bookmark)
    }

    /**
     * Same pattern as the community toggle, but keyed by both program id and event id.
     */
    fun toggleSessionAtEventLevel(programId: String, eventId: String): Single<Unit> = rxSingle {
        val bookmarkedSession = sessionRepository.toggleEventSessionBookmark(programId, eventId)
        sessionBookmarkCommunicator.notifyBookmarkChanged(bookmarkedSession.bookmark)
    }
}
