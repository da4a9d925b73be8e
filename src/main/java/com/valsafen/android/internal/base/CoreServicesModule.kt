/*
 * Tells Hilt which class from CoreServices.kt serves each of the four core interfaces in the
 * app-wide component.
 */
package com.valsafen.android.internal.base

import com.valsafen.android.internal.repository.EventsRepository
import com.valsafen.android.internal.scheduler.SchedulerProvider
import com.valsafen.android.internal.session.SessionManager
import com.valsafen.android.internal.tracking.Tracker
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CoreServicesModule {
    @Binds
    abstract fun bindEventsRepository(repository: CachedEventsRepository): EventsRepository

    @Binds
    abstract fun bindTracker(tracker: ErrorMessageTracker): Tracker

    @Binds
    abstract fun bindSchedulerProvider(provider: AppSchedulerProvider): SchedulerProvider

    @Binds
    abstract fun bindSessionManager(manager: StoredSessionManager): SessionManager
}
