package com.valsafen.android.internal.sections

import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.eventdata.EventView
import com.valsafen.android.internal.sponsors.SponsorGroup
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** A row of the event details screen. */
sealed interface SectionItem

object LoadingItem : SectionItem

/** The event's title and dates: in the event's zone, or the phone's while the event's toggledTimezoneDisplay is on. */
data class EventHeaderItem(val event: Event, val title: String, val startDate: ZonedDateTime, val endDate: ZonedDateTime, val timezone: String) : SectionItem {
    val dates: String
        get() {
            val zone = if (event.toggledTimezoneDisplay) ZoneId.systemDefault() else ZoneId.of(timezone)
            val format = DateTimeFormatter.ofPattern("d MMM yyyy")
            return "${startDate.withZoneSameInstant(zone).format(format)} - ${endDate.withZoneSameInstant(zone).format(format)}"
        }
}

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
