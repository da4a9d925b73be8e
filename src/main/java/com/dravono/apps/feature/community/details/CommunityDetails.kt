package com.dravono.apps.feature.community.details

import androidx.annotation.ColorInt
import com.valsafen.android.internal.i50.z

/** What a community view opens: a section, a list (filtered or not), a web page (in the app or outside), a live status. */
sealed class CommunityDetails {
    abstract val communityId: String

    data class Section(val id: String, val title: String, @ColorInt val color: Int, override val communityId: String) : CommunityDetails()

    data class FilteredSection(
        val id: String,
        override val communityId: String,
        val title: String,
        val filter: String?,
        @ColorInt val color: Int,
    ) : CommunityDetails()

    data class FilteredListing(
        val id: String,
        override val communityId: String,
        val title: String,
        val filter: String?,
        @ColorInt val color: Int,
    ) : CommunityDetails()

    data class Listing(val id: String, val title: String, @ColorInt val color: Int, override val communityId: String) : CommunityDetails()

    sealed class Redirect : CommunityDetails() {
        /** A page in the in-app web view, with the user's session (localized) and the cache mode. */
        data class InApp(
            val title: String,
            val url: String,
            val localized: Boolean,
            val cacheMode: z,
            override val communityId: String,
        ) : Redirect()

        data class External(val url: String, override val communityId: String) : Redirect()
    }

    data class StatusSection(
        val id: String,
        val title: String,
        @ColorInt val color: Int,
        val isLive: Boolean,
        override val communityId: String,
    ) : CommunityDetails()
}
