package com.valsafen.android.internal.vb0

import com.valsafen.android.internal.advert.AdvertSection
import com.valsafen.android.internal.j30.g

/** The playlist screen's state: the banner, the selected session, the playlist, loading and the last error. */
data class j(
    val banner: AdvertSection? = null,
    val selected: g? = null,
    val items: List<g> = emptyList(),
    val isEmpty: Boolean = false,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val finishOnBack: Boolean = false,
) {
    val loading: Boolean get() = isLoading
    val session: g? get() = selected
    val advert: AdvertSection? get() = banner
    val playlists: List<g> get() = items
    val error: String? get() = errorMessage
}
