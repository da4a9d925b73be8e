/*
 * Tests BookmarkProgramUseCase's toggle flows, built in setUp from real collaborators over the
 * backend of GraphqlStandInRule. A shared SessionBookmarkCommunicator lets the test watch the
 * changes the use case announces. Each toggle is expected to first emit an optimistic program with
 * the bookmark flipped and the taken count moved by one. What follows depends on the server:
 * nothing more when it agrees, a conflict flag when it reports one, or the unchanged program and
 * then an error when the toggle is refused. Whether signIn has been called decides the first
 * refusal.
 */
package com.valsafen.android.internal.bookmark

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.backend.standInCoreClient
import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.apollo.mapping.CoreApolloModule
import com.valsafen.android.internal.appstate.AppStateManager
import com.valsafen.android.internal.base.CachedEventsRepository
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus.State.Loaded
import com.valsafen.android.internal.data.AggregationConverter
import com.valsafen.android.internal.errors.NotAttendingEventException
import com.valsafen.android.internal.errors.NotLoggedInException
import com.valsafen.android.internal.eventfilter.EventFilterInInputGenerator
import com.valsafen.android.internal.factories.SessionRepository
import com.valsafen.android.internal.model.Bookmark
import com.valsafen.android.internal.pagination.PaginationDataConverter
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.people.UserInfoConverter
import com.valsafen.android.internal.program.Program
import com.valsafen.android.internal.program.ProgramWithConflictStatus
import com.valsafen.android.internal.program.SeatsInfo
import com.valsafen.android.internal.program.SeatsInfoGenerator
import com.valsafen.android.internal.session.RangeMinKeys
import com.valsafen.android.internal.session.SessionBookmarkCommunicator
import com.valsafen.android.internal.sessionclient.CoreSessionApolloClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BookmarkProgramUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val backend = GraphqlStandInRule()

    private val communicator = SessionBookmarkCommunicator()
    private lateinit var useCase: BookmarkProgramUseCase
    private lateinit var events: CachedEventsRepository

    @Before
    fun setUp() {
        val sessions = CoreSessionApolloClient(CoreApolloModule.provideCoreApolloClient(), PaginationDataConverter(),
            EventPeopleConverter(UserInfoConverter(), AggregationConverter()), EventFilterInInputGenerator())
        val core = standInCoreClient()
        // Kept as a field because the second test works on this same repository instance that the
        // use case holds.
        events = CachedEventsRepository(core)
        useCase = BookmarkProgramUseCase(AppStateManager(app), RangeMinKeys(StoredSessionManager(app)), SessionRepository(sessions, core),
            events, SeatsInfoGenerator(), communicator)
    }

    /** What a toggle emits, and the error it then ends with (none when it succeeds). */
    private fun <T> Flow<T>.valuesAndError(): Pair<List<T>, Throwable?> = runBlocking {
        val values = mutableListOf<T>()
        // Emissions are added while collecting, so values emitted before a failure are kept;
        // runCatching turns the flow's terminal error into the second element instead of throwing
        // it.
        values to runCatching { collect { values += it } }.exceptionOrNull()
    }

    /**
     * Always places the program in event e-1. taken may exceed max, as the optimistic state of a
     * full session shows: 40 of 40 becomes 41.
     */
    private fun program(id: String, bookmarked: Boolean, max: Int, taken: Int) =
        Program(id, SessionContext.Event("e-1", Loaded(bookmarked)), SeatsInfo.Data(max, taken))

    @Test
    fun toggleShowsTheOptimisticStateThenTheServersAndTellsTheScreens() = runBlocking {
        signIn()
        // Subscribed before the toggle so its announced Bookmark change is caught; assertValue
        // requires it to be the only one.
        val changes = communicator.bookmarkChanges().test()
        // Un-bookmarking frees a seat at once; the backend.server's count agrees, so nothing more is emitted.
        val keynote = program("s-1", bookmarked = true, max = 100, taken = 88)
        // toList collects the whole flow, so a one-item list proves no second emission followed
        // the optimistic 87 of 100.
        assertEquals(listOf(program("s-1", bookmarked = false, max = 100, taken = 87)), useCase.toggleBookmarkProgramFlow(keynote).toList())
        changes.assertValue(Bookmark("s-1", false))
        // The workshop overlaps the bookmarked keynote once bookmarked back: the backend.server reports the conflict.
        useCase.toggleBookmarkProgramFlow(program("s-1", bookmarked = false, max = 100, taken = 87)).toList()
        val workshop = program("s-4", bookmarked = false, max = 20, taken = 15)
        val booked = program("s-4", bookmarked = true, max = 20, taken = 16)
        // Both items carry the same booked program at 16 of 20 seats; only the conflict flag
        // changes, false in the optimistic item and true after the server's answer.
        assertEquals(listOf(ProgramWithConflictStatus(booked, false), ProgramWithConflictStatus(booked, true)),
            useCase.toggleBookmarkProgramWithConflictStatusFlow(workshop).toList())
    }

    @Test
    fun aRefusedToggleFallsBackToTheUnchangedProgramThenFails() {
        val full = program("s-2", bookmarked = false, max = 40, taken = 40)
        val optimistic = program("s-2", bookmarked = true, max = 40, taken = 41)
        // Not signed in: denied before any call.
        val (denied, notSignedIn) = useCase.toggleBookmarkProgramFlow(full).valuesAndError()
        assertEquals(listOf(optimistic, full), denied)
        assertTrue(notSignedIn is NotLoggedInException)
        signIn()
        // Signed in, but not attending the event that the program is seen in.
        events.a("e-2").blockingFirst()
        // Only the session's event changes, to e-2; the bookmark and seats stay those of the full
        // program.
        val elsewhere = full.copy(session = SessionContext.Event("e-2", Loaded(false)))
        val (shown, notAttending) = useCase.toggleBookmarkProgramFlow(elsewhere).valuesAndError()
        // Only the last value is checked: the fallback equals the program as passed in.
        assertEquals(elsewhere, shown.last())
        assertTrue(notAttending is NotAttendingEventException)
        // Signed in, but the session is full: the backend.server refuses, and says why.
        val (refused, reason) = useCase.toggleBookmarkProgramWithConflictStatusFlow(full).valuesAndError()
        // The conflict variant falls back the same way, with the flag false in both items, and the
        // error carries the server's reason as its message.
        assertEquals(listOf(ProgramWithConflictStatus(optimistic, false), ProgramWithConflictStatus(full, false)), refused)
        assertEquals("No seats left", reason?.message)
    }
}
