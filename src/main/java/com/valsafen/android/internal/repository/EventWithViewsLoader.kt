/*
 * Queries the backend for an event with its views, by id or by slug, and turns the answer into
 * EventData: an Event with only its id and attendance, plus an EventDomainData with views,
 * adverts, sponsor groups and user terms. load runs the converter's error check on each response
 * before any mapping, so convert only sees answers that passed it. Dismissed adverts live apart
 * from the load, in private shared preferences keyed by event id.
 */
package com.valsafen.android.internal.repository

import android.content.Context
import androidx.core.content.edit
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.EventWithViewsQuery
import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.apollo.mapping.GraphqlResponseErrorConverter
import com.valsafen.android.internal.eventdata.EventData
import com.valsafen.android.internal.eventdata.EventDomainData
import com.valsafen.android.internal.eventdata.EventView
import com.valsafen.android.internal.eventdata.EventViewData
import com.valsafen.android.internal.eventdata.EventViewLayout
import com.valsafen.android.internal.eventdata.ImageAdvertisement
import com.valsafen.android.internal.eventdata.TextAdvertisement
import com.valsafen.android.internal.eventdata.VideoAdvertisement
import com.valsafen.android.internal.graphql.toObservable
import com.valsafen.android.internal.model.UserTerm
import com.valsafen.android.internal.sponsors.SponsorDetails
import com.valsafen.android.internal.sponsors.SponsorGroup
import com.valsafen.android.internal.sponsors.SponsorLink
import com.valsafen.android.internal.sponsors.SponsorProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Loads an event with its views from the backend, and keeps which events' adverts the user
 * dismissed. Payload errors (e.g. NOT_ALLOWED) end the load with their code.
 */
class EventWithViewsLoader @Inject constructor(
    @CoreApollo private val client: ApolloClient,
    private val errors: GraphqlResponseErrorConverter,
    @ApplicationContext context: Context,
) {
    /**
     * One boolean per event id; this class only ever sets entries to true and never removes them.
     */
    private val preferences = context.getSharedPreferences("event_adverts", Context.MODE_PRIVATE)

    /**
     * Both keys are optional: a null id or slug is left absent from the query rather than sent as
     * null. Each response the client's observable emits is checked and mapped on its own.
     */
    fun load(eventId: String?, eventSlug: String?): Observable<EventData> =
        client.query(EventWithViewsQuery(Optional.presentIfNotNull(eventId), Optional.presentIfNotNull(eventSlug)))
            .toObservable().map { data ->
                errors.checkErrors(data.payload.errors?.map { it.payloadError })
                // A payload without eventWithViews throws IllegalArgumentException naming the id,
                // or the slug when the id is null, and the observable ends with that error.
                convert(requireNotNull(data.payload.eventWithViews) { "No event ${eventId ?: eventSlug}" })
            }

    private fun convert(data: EventWithViewsQuery.EventWithViews): EventData {
        val info = data.event.eventBasicInfo
        // viewLayout becomes the EventViewLayout constant with exactly the same name; an absent or
        // unknown name gives null instead of failing.
        val domain = EventDomainData(
            eventId = info.id,
            eventViewId = data.eventViewId,
            slug = info.slug,
            title = info.title,
            communityId = info.communityId,
            personId = data.personId,
            viewLayout = data.viewLayout?.let { layout -> EventViewLayout.entries.firstOrNull { it.name == layout } },
            startDate = info.startDate,
            endDate = info.endDate,
            timezone = info.timezone,
            views = data.views.map { EventViewData(EventView(it.id, it.name, it.type, it.url)) },
            advertisements = data.advertisements.map {
                // Only the exact types "VIDEO" and "TEXT" are matched; any other value becomes an
                // image advert. A text advert keeps no link.
                when (it.type) {
                    "VIDEO" -> VideoAdvertisement(it.adsUsers, it.bannerImageUrl, it.hyperlinkUrl)
                    "TEXT" -> TextAdvertisement(it.adsUsers, it.bannerImageUrl)
                    else -> ImageAdvertisement(it.adsUsers, it.bannerImageUrl, it.hyperlinkUrl)
                }
            },
            sponsorGroups = data.sponsorGroups.map { group ->
                SponsorGroup(group.name, group.sponsors.map {
                    val details = SponsorDetails(it.id, it.name, it.logoUrl)
                    // A sponsor is a link only with a url and no profile id; with a profile id it
                    // is a profile even if it has a url, and with neither it is still a
                    // SponsorProfile whose profile id is null.
                    if (it.url != null && it.profileId == null) SponsorLink(details, it.url) else SponsorProfile(details, it.profileId)
                })
            },
            userTerms = data.userTerms.map { UserTerm(it.eventUserTerm.id, it.eventUserTerm.description, it.eventUserTerm.required) },
            acceptedUserTerms = data.acceptedUserTerms,
            badgeScanningEnabled = data.badgeScanningEnabled,
            signInPrompt = data.signInPrompt,
        )
        // The Event carries only id and attendance; everything else travels in the domain part.
        return EventData(Event(id = info.id, isAttending = info.isAttending), domain)
    }

    /**
     * An event never dismissed reads false.
     */
    fun isAdvertisementDismissed(eventId: String): Boolean = preferences.getBoolean(eventId, false)

    /**
     * core-ktx's edit uses apply, so the write goes to disk in the background while
     * isAdvertisementDismissed sees the new value at once.
     */
    fun dismissAdvertisement(eventId: String) = preferences.edit { putBoolean(eventId, true) }
}
