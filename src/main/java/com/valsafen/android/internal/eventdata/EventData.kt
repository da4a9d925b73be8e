package com.valsafen.android.internal.eventdata

import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.sponsors.SponsorGroup
import com.valsafen.android.internal.model.UserTerm

/** An event as the details screen loads it: the stored event and what the backend tells of its views. */
data class EventData(
    val event: Event,
    val domainData: EventDomainData,
)

/** The event's data behind its details screen. */
data class EventDomainData(
    val eventId: String,
    val eventViewId: String?,
    val slug: String,
    val title: String,
    val communityId: String,
    val personId: String?,
    val viewLayout: EventViewLayout?,
    val startDate: java.time.ZonedDateTime,
    val endDate: java.time.ZonedDateTime,
    val timezone: String,
    val views: List<EventViewData>,
    val advertisements: List<Advertisement>,
    val sponsorGroups: List<SponsorGroup>,
    val userTerms: List<UserTerm>,
    val acceptedUserTerms: List<String>,
    val badgeScanningEnabled: Boolean,
    val signInPrompt: Boolean,
)

enum class EventViewLayout { GRID, LIST }

/** A view (tab) of the event; [type] tells what it opens (PLANNING, MAP, LINK ...). */
data class EventView(val id: String, val name: String, val type: String, val url: String?)

data class EventViewData(val view: EventView)

/** An advert of the event; only the first one is shown. */
sealed interface Advertisement {
    val adsUsers: List<String>
    val bannerImageUrl: String
}

data class ImageAdvertisement(override val adsUsers: List<String>, override val bannerImageUrl: String, val hyperlinkUrl: String?) : Advertisement

data class VideoAdvertisement(override val adsUsers: List<String>, override val bannerImageUrl: String, val hyperlinkUrl: String?) : Advertisement

data class TextAdvertisement(override val adsUsers: List<String>, override val bannerImageUrl: String) : Advertisement

/** Badge scanning is offered at events the user attends whose data enable it. */
class BadgeScanningEvaluator @javax.inject.Inject constructor() {
    fun isEnabled(data: EventData): Boolean = data.event.isAttending && data.domainData.badgeScanningEnabled
}
