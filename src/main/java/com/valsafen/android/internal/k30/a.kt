package com.valsafen.android.internal.k30

import com.valsafen.android.internal.bookmark.BookmarkProgramUseCase
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.program.Program
import com.valsafen.android.internal.program.SeatsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable
import javax.inject.Inject

/** Bookmarks a shown session through the bookmark use case; emits the session with each bookmark state it passes. */
class a @Inject constructor(private val useCase: BookmarkProgramUseCase) {
    fun k(program: g): Flow<g> = useCase.toggleBookmarkProgramFlow(Program(program.id, program.sessionContext, SeatsInfo.None))
        .map { program.copy(sessionContext = it.session) }

    /** The same as an Observable. */
    fun j(program: g): io.reactivex.rxjava3.core.Observable<g> = k(program).asObservable()
}
