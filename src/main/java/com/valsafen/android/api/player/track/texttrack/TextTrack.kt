package com.valsafen.android.api.player.track.texttrack

interface TextTrack {
    fun getUid(): Int
}

interface TextTrackList : Iterable<TextTrack>

enum class TextTrackMode {
    DISABLED, HIDDEN, SHOWING;

    companion object {
        /** Reads a mode by its name, as setMode hands it to the bridge; anything else is DISABLED. */
        @JvmStatic
        fun from(mode: String?): TextTrackMode = entries.firstOrNull { it.name.equals(mode, ignoreCase = true) } ?: DISABLED
    }
}

enum class TextTrackReadyState {
    NONE, LOADING, LOADED, ERROR;

    companion object {
        @JvmStatic
        fun from(readyState: Int): TextTrackReadyState = entries.getOrElse(readyState) { NONE }
    }
}

enum class TextTrackType {
    NONE, WEBVTT, DATERANGE;

    companion object {
        @JvmStatic
        fun from(type: String?): TextTrackType = entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: NONE
    }
}
