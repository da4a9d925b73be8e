/*
 * Supplies the concrete services that CoreServicesModule binds: Rx schedulers, error texts, the
 * sign-in session and the event store. StoredSessionManager reads the session from a private
 * preferences file and turns changes to the refresh-token entry into a stream of modes.
 * CachedEventsRepository keeps events in a thread-safe map that loads, joins, updateEvent and the
 * event screen's loads all write to, so getEvent(eventId) returns the latest of these.
 */
package com.valsafen.android.internal.base

import android.content.Context
import android.content.SharedPreferences
import com.dravono.apps.android.R
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.injection.BuildConfig
import com.valsafen.android.internal.repository.EventsRepository
import com.valsafen.android.internal.scheduler.SchedulerProvider
import com.valsafen.android.internal.session.SessionManager
import com.valsafen.android.internal.tracking.Tracker
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

class AppSchedulerProvider @Inject constructor() : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()
}

class ErrorMessageTracker @Inject constructor(
    @ApplicationContext private val context: Context,
) : Tracker {
    /**
     * Network failures, whether a plain IOException or Apollo's network exception, show the
     * network text. Any other error shows its own message, or the generic text when that message
     * is null.
     */
    override fun getErrorMessage(throwable: Throwable): String = when (throwable) {
        is IOException, is com.apollographql.apollo3.exception.ApolloNetworkException -> context.getString(R.string.error_network)
        else -> throwable.message ?: context.getString(R.string.error_generic)
    }
}

/**
 * The user is signed in while a refresh token is stored under BuildConfig.REFRESH_TOKEN_KEY in
 * the [PREFERENCES] file; a change of the token is a change of the session.
 */
@Singleton
class StoredSessionManager @Inject constructor(
    @ApplicationContext context: Context,
) : SessionManager {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Read from the file on every access: any stored token counts as LOGGED_IN, and only a missing
     * key gives GUEST.
     */
    override val sessionMode: com.valsafen.android.internal.h60.a
        get() = if (preferences.getString(BuildConfig.REFRESH_TOKEN_KEY, null) != null) {
            com.valsafen.android.internal.h60.a.LOGGED_IN
        } else {
            com.valsafen.android.internal.h60.a.GUEST
        }

    /**
     * The filter keeps only refresh-token changes and map reads the mode at that moment. startWith
     * adds the current mode at subscription time. distinctUntilChanged drops repeats, such as
     * LOGGED_IN twice when one token replaces another. share lets all current subscribers use one
     * listener.
     */
    override val sessionModeObservable: Observable<com.valsafen.android.internal.h60.a> =
        Observable.create<String> { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> emitter.onNext(key ?: "") }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Unregistering on cancel removes the listener when the last subscriber leaves. Until
            // then the emitter keeps the listener reachable, which matters because
            // SharedPreferences holds its listeners only weakly.
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.filter { it == BuildConfig.REFRESH_TOKEN_KEY }
            .map { sessionMode }
            .startWith(Observable.fromCallable { sessionMode })
            .distinctUntilChanged()
            .share()

    /** Keeps the refresh token the sign-in service handed back: the user is signed in. */
    fun signIn(refreshToken: String) {
        // apply updates memory at once and writes to disk later, so sessionMode reads LOGGED_IN
        // right after this call.
        preferences.edit().putString(BuildConfig.REFRESH_TOKEN_KEY, refreshToken).apply()
    }

    companion object {
        const val PREFERENCES = "session"
    }
}

/**
 * The events, from the backend through area data's CoreApolloClient; each loaded or joined event is
 * kept for getEvent. The schema's events tell only whether the user attends, so registration modes
 * (j40.c) come into play once they carry the registration fields.
 */
@Singleton
class CachedEventsRepository @Inject constructor(
    private val client: CoreApolloClient,
) : EventsRepository {
    private val events = ConcurrentHashMap<String, Event>()
    private val changes = PublishSubject.create<String>()

    /**
     * The stored event holds only the id and the attendance flag, and it replaces whatever was
     * stored under that id.
     */
    private fun keep(info: EventBasicInfo): Event =
        Event(id = info.id, isAttending = info.isAttending).also { events[it.id] = it }

    override fun getEvent(eventId: String): Event? = events[eventId]

    /**
     * A null event in the response makes requireNotNull throw IllegalArgumentException with the id
     * in its message, which ends the stream with that error.
     */
    override fun a(eventId: String): Observable<Event> =
        client.getEvent2(eventId).map { data -> keep(requireNotNull(data.event) { "No event $eventId" }.eventBasicInfo) }

    /** Loads the event the screen now shows, so that getEvent has it. */
    override fun b(eventId: String) {
        // Success only stores the event through keep, and a failure is logged, not rethrown.
        a(eventId).subscribe({}, { error -> Timber.e(error, "Error loading event %s", eventId) })
    }

    override suspend fun d(eventId: String): Event = keep(client.joinPublicEvent(eventId))

    override suspend fun j(eventId: String): Event = keep(client.joinPublicEventAsAdmin(eventId))

    override fun h(): Observable<String> = changes

    override fun i(eventId: String) {
        changes.onNext(eventId)
    }

    /** The event screen's loads; set by injection. */
    @Inject
    lateinit var eventDetails: com.valsafen.android.internal.repository.EventWithViewsLoader

    /**
     * An event already stored keeps its own fields and takes only the new attendance flag, so a
     * stored event with isAttending false becomes a copy with true when the load says true. With
     * nothing stored, the loaded event is used as it is.
     */
    override fun getEvent(eventId: String?, eventSlug: String?): Observable<com.valsafen.android.internal.eventdata.EventData> =
        eventDetails.load(eventId, eventSlug).map { data ->
            val stored = events[data.event.id]
            val event = stored?.copy(isAttending = data.event.isAttending) ?: data.event
            events[event.id] = event
            data.copy(event = event)
        }

    override fun isAdvertisementDismissed(eventId: String): Boolean = eventDetails.isAdvertisementDismissed(eventId)

    override fun dismissAdvertisement(eventId: String) = eventDetails.dismissAdvertisement(eventId)

    /**
     * Deferred: nothing is stored until the Completable is subscribed.
     */
    override fun updateEvent(event: Event): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction { events[event.id] = event }

    /** The bookmark changes; set by injection. */
    @Inject
    lateinit var bookmarks: com.valsafen.android.internal.session.SessionBookmarkCommunicator

    override fun c(): Observable<com.valsafen.android.internal.model.Bookmark> = bookmarks.bookmarkChanges()
}
