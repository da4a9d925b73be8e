/*
 * Maps the API's basic exhibitor fragments to app models, either tied to an event or at community
 * level. Each method copies the shared fields from BasicExhibitorInfo and gets the bookmark state
 * from the injected BookmarkApiToBookmarkStateConverter. The exception is toExhibitorWithoutEvent,
 * which sets the state to NOT_BOOKMARKED. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.valsafen.android.internal.exhibitor2

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorWithEvent
import com.valsafen.android.internal.bookmark.BookmarkApiToBookmarkStateConverter
import com.valsafen.android.internal.bookmark.BookmarkStates.BookmarkStateType
import com.valsafen.android.internal.exhibitor.BookmarkModels.EventBookmark
import com.valsafen.android.internal.exhibitor.CommunityExhibitorInfo
import com.valsafen.android.internal.exhibitor.ExhibitorEventBasic
import com.valsafen.android.internal.exhibitor.ExhibitorInfo
import javax.inject.Inject

class BasicExhibitorConverter
    @Inject constructor(
        private val bookmarkApiToBookmarkStateConverter: BookmarkApiToBookmarkStateConverter,
    ) {
        // Builds an event-scoped exhibitor. The booth name comes from the first booth only and is
        // null when the booth list is empty. The bookmark is tied to eventId, and its state comes
        // from the event-level isBookmarked flag.
        fun toExhibitorWithEvent(
            info: BasicExhibitorInfo,
            withEvent: BasicExhibitorWithEvent,
            eventId: String,
        ) = ExhibitorInfo(
            id = info.id,
            name = info.name,
            description = info.description,
            boothName = withEvent.booths.firstOrNull()?.name,
            type = info.type,
            logoUrl = info.logoUrl,
            bannerUrl = info.banner?.imageUrl,
            isBookmarked =
                EventBookmark(
                    eventId = eventId,
                    bookmarkState =
                        bookmarkApiToBookmarkStateConverter.toBookmarkState(
                            isBookmarked = withEvent.isBookmarked,
                        ),
                ),
        )

        // Used when there is no event-specific exhibitor data. There is no booth, and the bookmark
        // for eventId is set to NOT_BOOKMARKED instead of being converted from an API flag.
        fun toExhibitorWithoutEvent(
            info: BasicExhibitorInfo,
            eventId: String,
        ) = ExhibitorInfo(
            id = info.id,
            name = info.name,
            description = info.description,
            boothName = null,
            type = info.type,
            logoUrl = info.logoUrl,
            bannerUrl = info.banner?.imageUrl,
            isBookmarked =
                EventBookmark(
                    eventId = eventId,
                    bookmarkState = BookmarkStateType.NOT_BOOKMARKED,
                ),
        )

        // Community-level view with no eventId. The bookmark state comes from
        // isBookmarkedOnCommunityLevel, and modelGroupName is null when groupBy is absent.
        fun toCommunityExhibitor(info: BasicExhibitorInfo) =
            CommunityExhibitorInfo(
                id = info.id,
                name = info.name,
                description = info.description,
                type = info.type,
                logoUrl = info.logoUrl,
                bannerUrl = info.banner?.imageUrl,
                communityId = info.community.id,
                communitySlug = info.community.slug,
                modelGroupName = info.groupBy?.name,
                bookmarkState =
                    bookmarkApiToBookmarkStateConverter.toBookmarkState(
                        isBookmarked = info.isBookmarkedOnCommunityLevel,
                    ),
            )

        // Returns only the event-linked part of an exhibitor: the bookmark state and the first
        // booth's name, without the basic info.
        fun toBookmarkedBooth(
            info: BasicExhibitorWithEvent,
            eventId: String,
        ) = ExhibitorEventBasic(
            eventId = eventId,
            bookmarkState =
                bookmarkApiToBookmarkStateConverter.toBookmarkState(
                    isBookmarked = info.isBookmarked,
                ),
            boothName = info.booths.firstOrNull()?.name,
        )
    }
