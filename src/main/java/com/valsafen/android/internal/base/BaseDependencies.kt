/*
 * Collects four injected services so that a screen model's constructor takes a single argument.
 * Each getter returns the instance the class was built with and creates nothing.
 */
package com.valsafen.android.internal.base

import com.valsafen.android.internal.repository.EventsRepository
import com.valsafen.android.internal.scheduler.SchedulerProvider
import com.valsafen.android.internal.session.SessionManager
import com.valsafen.android.internal.tracking.Tracker
import javax.inject.Inject

/**
 * The four services every BaseViewModel takes: a() events, b() error messages, c() schedulers,
 * d() session.
 */
class BaseDependencies @Inject constructor(
    private val eventsRepository: EventsRepository,
    private val tracker: Tracker,
    private val schedulerProvider: SchedulerProvider,
    private val sessionManager: SessionManager,
) {
    /**
     * Under CoreServicesModule this is the singleton CachedEventsRepository, so every caller
     * shares one event map.
     */
    fun a(): EventsRepository = eventsRepository

    fun b(): Tracker = tracker

    fun c(): SchedulerProvider = schedulerProvider

    fun d(): SessionManager = sessionManager
}
