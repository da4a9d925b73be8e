package com.dravono.apps.feature.sessions.playlist

import android.content.Context
import android.content.Intent
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.valsafen.android.internal.model.Bookmark
import com.valsafen.android.internal.session.SessionBookmarkCommunicator
import com.valsafen.android.internal.time.DateProvider
import com.valsafen.android.internal.w20.f

// The calls the playlist makes under other names than the ones its callees are written with.

internal fun ProgramPlaylistViewModel.selectSession(sessionId: String?) = goToSession(sessionId)

internal fun ProgramPlaylistViewModel.onRetryClicked() = goToSession(null)

internal fun ProgramPlaylistViewModel.onBannerDisplayed(banner: f) = onBannerAdShown(banner.e())

internal fun ProgramPlaylistViewModel.onBannerClick(adId: String) = onBannerAdClicked(adId)

internal fun SessionBookmarkCommunicator.b() = bookmarkChanges()

internal fun Bookmark.h(): String = sessionId

internal fun Bookmark.g(): Boolean = isBookmarked

internal fun DateProvider.a() = now()

/** The session list of the playlist's view, titled with the playlist's title (the list takes no playlist id). */
internal fun ProgramListActivity.IntentBuilder.intent(
    context: Context,
    viewId: String,
    contentContext: ContentContext,
    @Suppress("UNUSED_PARAMETER") playlistId: String,
    playlistTitle: String,
): Intent = createIntent(context, viewId, contentContext, playlistTitle, 0)
