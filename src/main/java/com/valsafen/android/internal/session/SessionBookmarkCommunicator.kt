package com.valsafen.android.internal.session

import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.model.Bookmark
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

/** Tells every screen that shows a session when its bookmark changed. */
@Singleton
class SessionBookmarkCommunicator @Inject constructor() {
    private val changes = PublishRelay.create<Bookmark>()

    fun notifyBookmarkChanged(bookmark: Bookmark) = changes.accept(bookmark)

    fun bookmarkChanges(): Observable<Bookmark> = changes
}
