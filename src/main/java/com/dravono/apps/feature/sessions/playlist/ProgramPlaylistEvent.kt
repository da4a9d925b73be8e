/*
 * Events the playlist screen observes; the sole case passes a banner event to advert handling.
 */
package com.dravono.apps.feature.sessions.playlist

import com.valsafen.android.internal.advert.BannerEvent

sealed class ProgramPlaylistEvent {
    data class AdOpenEvent(
        val bannerEvent: BannerEvent
    ) : ProgramPlaylistEvent()
}
