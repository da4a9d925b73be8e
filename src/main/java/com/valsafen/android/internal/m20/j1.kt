/*
 * Fetches the live sessions of a view that end after a given time, with the view's banners, and
 * maps both into app models. The event-level and community-level calls differ only in the client
 * query they run and in the session context each session gets. A null client response becomes
 * IllegalArgumentException through requireNotNull.
 */
package com.valsafen.android.internal.m20

import com.dravono.apps.android.coreapi.fragment.SessionBasicInfoWithEvent
import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.b20.LiveSession
import com.valsafen.android.internal.b20.SessionTime
import com.valsafen.android.internal.b20.e
import com.valsafen.android.internal.bookmarkstate.BookmarkStatus
import com.valsafen.android.internal.sessionclient.CoreSessionApolloClient
import com.valsafen.android.internal.w20.f
import java.time.ZonedDateTime
import javax.inject.Inject

/** The live sessions of a view that end after a time, at event level (t) or community level (s). */
class j1 @Inject internal constructor(private val client: CoreSessionApolloClient) {
    suspend fun t(viewId: String, after: ZonedDateTime, eventId: String): e {
        val data = requireNotNull(client.getLiveSessionsAtEventLevel(viewId, after, eventId)) { "No live sessions" }
        return e(data.liveSessions.map { live(it.sessionBasicInfoWithEvent, true) }, data.banners.map { f(it.imageUrl, it.clickUrl) })
    }

    suspend fun s(viewId: String, after: ZonedDateTime): e {
        val data = requireNotNull(client.getLiveSessionsAtCommunityLevel(viewId, after)) { "No live sessions" }
        return e(data.liveSessions.map { live(it.sessionBasicInfoWithEvent, false) }, data.banners.map { f(it.imageUrl, it.clickUrl) })
    }

    /**
     * eventLevel picks the context. An event context carries the session's own event id, while a
     * community context carries only the bookmark state, marked as loaded from isBookmarked.
     */
    private fun live(session: SessionBasicInfoWithEvent, eventLevel: Boolean): LiveSession {
        val bookmark = BookmarkStatus.State.Loaded(session.isBookmarked)
        val context = if (eventLevel) SessionContext.Event(session.event.eventBasicInfo.id, bookmark) else SessionContext.Community(bookmark)
        return LiveSession(session.id, session.title, session.format.rawValue, context, SessionTime(session.startDate, session.endDate))
    }
}
