package com.valsafen.android.internal.playlist

/** The playlist state under the name the fragment uses. */
typealias ProgramPlaylistState = com.valsafen.android.internal.vb0.j
