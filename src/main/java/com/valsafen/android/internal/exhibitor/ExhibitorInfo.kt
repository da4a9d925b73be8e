package com.valsafen.android.internal.exhibitor

import com.valsafen.android.internal.bookmark.BookmarkStates.BookmarkStateType

/** An exhibitor at one event: its profile, its first booth and whether it is bookmarked there. */
data class ExhibitorInfo(
    val id: String,
    val name: String,
    val description: String?,
    val boothName: String?,
    val type: String?,
    val logoUrl: String?,
    val bannerUrl: String?,
    val isBookmarked: BookmarkModels.EventBookmark,
)

/** An exhibitor as its community shows it, bookmarked or not on community level. */
data class CommunityExhibitorInfo(
    val id: String,
    val name: String,
    val description: String?,
    val type: String?,
    val logoUrl: String?,
    val bannerUrl: String?,
    val communityId: String,
    val communitySlug: String,
    val modelGroupName: String?,
    val bookmarkState: BookmarkStateType,
)

object BookmarkModels {
    /** An exhibitor's bookmark at one event. */
    data class EventBookmark(val eventId: String, val bookmarkState: BookmarkStateType)
}

/** How to reach an exhibitor. */
data class ExhibitorSubsidiaryInfo(val websiteUrl: String?, val email: String?, val phone: String?)

/** An exhibitor's place at the event (booth and bookmark) and the event's title. */
data class ExhibitorEventInfo(val booth: ExhibitorEventBasic, val eventTitle: String?)
