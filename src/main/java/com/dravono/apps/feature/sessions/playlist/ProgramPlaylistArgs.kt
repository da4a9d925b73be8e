package com.dravono.apps.feature.sessions.playlist

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.dravono.apps.core.data.model.ContentContext

/** The playlist's arguments: its list view (eventId), where it is seen (category), the playlist's id and title, and the session it opens on (else its first). */
data class ProgramPlaylistArgs(
    val eventId: String,
    val category: ContentContext,
    val playlistId: String,
    val playlistTitle: String,
    val sessionId: String? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("eventId", eventId)
        putParcelable("category", category)
        putString("playlistId", playlistId)
        putString("playlistTitle", playlistTitle)
        putString("sessionId", sessionId)
    }

    companion object {
        fun fromBundle(bundle: Bundle): ProgramPlaylistArgs = ProgramPlaylistArgs(
            eventId = requireNotNull(bundle.getString("eventId")) { "Argument eventId is missing" },
            category = requireNotNull(BundleCompat.getParcelable(bundle, "category", ContentContext::class.java)) { "Argument category is missing" },
            playlistId = bundle.getString("playlistId").orEmpty(),
            playlistTitle = bundle.getString("playlistTitle").orEmpty(),
            sessionId = bundle.getString("sessionId"),
        )
    }
}
