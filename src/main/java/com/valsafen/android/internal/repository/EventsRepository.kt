package com.valsafen.android.internal.repository

import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.eventdata.EventData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The events the app knows, as the view models read them (BaseViewModel calls it eventRepository;
 * the short names are the ones its callers use).
 */
interface EventsRepository {
    /** The event as last loaded, or null. */
    fun getEvent(eventId: String): Event?

    /** The event: the stored copy first when there is one, then the backend's. */
    fun a(eventId: String): Observable<Event>

    /** Makes [eventId] the event the user works in. */
    fun b(eventId: String)

    /** Joins a public event for the user. */
    suspend fun d(eventId: String): Event

    /** Joins an organisation's event for the user. */
    suspend fun j(eventId: String): Event

    /** Ids of events whose data changed. */
    fun h(): Observable<String>

    /** Marks the event as changed, so the screens showing it reload. */
    fun i(eventId: String)

    /** The event with its views, loaded by id or, without one, by slug (EventViewModel). */
    fun getEvent(eventId: String?, eventSlug: String?): Observable<EventData>

    fun isAdvertisementDismissed(eventId: String): Boolean

    fun dismissAdvertisement(eventId: String)

    /** Keeps the changed event (e.g. its timezone display) in place of the stored one. */
    fun updateEvent(event: Event): Completable

    /** The sessions' bookmark changes made anywhere in the app. */
    fun c(): Observable<com.valsafen.android.internal.model.Bookmark>
}
