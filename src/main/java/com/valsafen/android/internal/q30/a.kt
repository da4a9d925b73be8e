package com.valsafen.android.internal.q30

import com.valsafen.android.internal.b30.a as Exhibitor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Bookmarks exhibitors (g toggles one and emits it with its new state). The backend offers no exhibitor bookmark,
 * so the bookmarks are kept for the app's run.
 */
@Singleton
class a @Inject constructor() {
    private val bookmarked = mutableSetOf<String>()

    fun g(exhibitor: Exhibitor): Flow<Exhibitor> = flow {
        val isBookmarked = synchronized(bookmarked) {
            if (!bookmarked.add(exhibitor.id)) bookmarked.remove(exhibitor.id)
            exhibitor.id in bookmarked
        }
        emit(exhibitor.copy(isBookmarked = isBookmarked))
    }
}
