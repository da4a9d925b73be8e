package com.valsafen.android.internal.sections

import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.eventdata.EventView
import com.valsafen.android.internal.sponsors.SponsorGroup

/** A row of the event details screen. */
sealed interface SectionItem

object LoadingItem : SectionItem

data class EventHeaderItem(val event: Event, val title: String, val dates: String) : SectionItem

/** A view of the event the user can open. */
data class ViewItem(val view: EventView) : SectionItem

data class SponsorsItem(val group: SponsorGroup) : SectionItem

/** The advert shown above the sections. */
sealed interface AdvertisementItem {
    val adsUsers: List<String>
    val eventId: String
    val adBannerImageUrl: String
}

data class ImageAdvertisementItem(
    override val adsUsers: List<String>,
    override val eventId: String,
    override val adBannerImageUrl: String,
    val adHyperlinkUrl: String?,
) : AdvertisementItem

data class VideoAdvertisementItem(
    override val adsUsers: List<String>,
    override val eventId: String,
    override val adBannerImageUrl: String,
    val adHyperlinkUrl: String?,
) : AdvertisementItem

data class TextAdvertisementItem(
    override val adsUsers: List<String>,
    override val eventId: String,
    override val adBannerImageUrl: String,
) : AdvertisementItem
