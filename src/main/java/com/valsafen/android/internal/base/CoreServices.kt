package com.valsafen.android.internal.base

import android.content.Context
import android.content.SharedPreferences
import com.dravono.apps.android.R
import com.dravono.apps.core.data.db.room.model.event.Event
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
    override fun getErrorMessage(throwable: Throwable): String = when (throwable) {
        is IOException -> context.getString(R.string.error_network)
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

    override val sessionMode: com.valsafen.android.internal.h60.a
        get() = if (preferences.getString(BuildConfig.REFRESH_TOKEN_KEY, null) != null) {
            com.valsafen.android.internal.h60.a.LOGGED_IN
        } else {
            com.valsafen.android.internal.h60.a.GUEST
        }

    override val sessionModeObservable: Observable<com.valsafen.android.internal.h60.a> =
        Observable.create<String> { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> emitter.onNext(key ?: "") }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.filter { it == BuildConfig.REFRESH_TOKEN_KEY }
            .map { sessionMode }
            .startWithItem(sessionMode)
            .distinctUntilChanged()
            .share()

    companion object {
        const val PREFERENCES = "session"
    }
}

/**
 * Keeps the events loaded so far; loading from the backend and joining need area data's client,
 * and fail visibly until it is bound here.
 */
@Singleton
class CachedEventsRepository @Inject constructor() : EventsRepository {
    private val events = ConcurrentHashMap<String, Event>()
    private val changes = PublishSubject.create<String>()
    private var selectedEventId: String? = null

    override fun getEvent(eventId: String): Event? = events[eventId]

    override fun a(eventId: String): Observable<Event> =
        events[eventId]?.let { Observable.just(it) }
            ?: Observable.error(NoSuchElementException("Event $eventId is not loaded"))

    override fun b(eventId: String) {
        selectedEventId = eventId
    }

    override suspend fun d(eventId: String): Event = throw UnsupportedOperationException("No backend to join event $eventId")

    override suspend fun j(eventId: String): Event = throw UnsupportedOperationException("No backend to join event $eventId")

    override fun h(): Observable<String> = changes

    override fun i(eventId: String) {
        changes.onNext(eventId)
    }
}
