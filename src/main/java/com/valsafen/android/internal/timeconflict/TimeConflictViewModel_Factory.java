/*
 * Builds TimeConflictViewModel instances from six providers. get asks each provider for one value
 * and passes the values to newInstance, which calls the view-model constructor, so every get
 * returns a new view model. The static create and newInstance methods let callers build either the
 * factory from providers or the view model from values they already hold.
 */
package com.valsafen.android.internal.timeconflict;

import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictViewModel;
import com.valsafen.android.internal.bookmark.BookmarkProgramUseCase;
import com.valsafen.android.internal.daggerinternal.DaggerGenerated;
import com.valsafen.android.internal.daggerinternal.Factory;
import com.valsafen.android.internal.daggerinternal.QualifierMetadata;
import com.valsafen.android.internal.daggerinternal.ScopeMetadata;
import com.valsafen.android.internal.events.EventRepository;
import com.valsafen.android.internal.inject.Provider;
import com.valsafen.android.internal.meetingrequest.AvailabilitySource;
import com.valsafen.android.internal.person2.ImageKeys;
import com.valsafen.android.internal.person2.ScheduleSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TimeConflictViewModel_Factory implements Factory<TimeConflictViewModel> {
    /**
     * Each provider below matches one constructor parameter, in order. The field names follow the
     * newInstance parameter names rather than the provided types.
     */
    private final Provider<EventRepository> eventRepositoryProvider;

    private final Provider<ScheduleSource> scheduleProvider;

    private final Provider<AvailabilitySource> availabilityProvider;

    /**
     * The provider names do not describe the provided types: settingsProvider supplies
     * BookmarkProgramUseCase, sessionProvider supplies TimeConflictUseCase and analyticsProvider
     * supplies ImageKeys.
     */
    private final Provider<BookmarkProgramUseCase> settingsProvider;

    private final Provider<TimeConflictUseCase> sessionProvider;

    private final Provider<ImageKeys> analyticsProvider;

    /**
     * Only stores the providers. No provider is called until get runs, so building the factory
     * requests no dependencies.
     */
    public TimeConflictViewModel_Factory(Provider<EventRepository> eventRepositoryProvider,
                                         Provider<ScheduleSource> scheduleProvider,
                                         Provider<AvailabilitySource> availabilityProvider,
                                         Provider<BookmarkProgramUseCase> settingsProvider,
                                         Provider<TimeConflictUseCase> sessionProvider,
                                         Provider<ImageKeys> analyticsProvider) {
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.scheduleProvider = scheduleProvider;
        this.availabilityProvider = availabilityProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static TimeConflictViewModel_Factory create(Provider<EventRepository> eventRepositoryProvider,
                                                       Provider<ScheduleSource> scheduleProvider, Provider<AvailabilitySource> availabilityProvider,
                                                       Provider<BookmarkProgramUseCase> settingsProvider,
                                                       Provider<TimeConflictUseCase> sessionProvider,
                                                       Provider<ImageKeys> analyticsProvider) {
        return new TimeConflictViewModel_Factory(eventRepositoryProvider, scheduleProvider,
                availabilityProvider, settingsProvider, sessionProvider, analyticsProvider);
    }

    /**
     * The arguments go to the TimeConflictViewModel constructor positionally, so this parameter
     * order must follow that constructor's parameter order.
     */
    public static TimeConflictViewModel newInstance(EventRepository eventRepository,
                                                    ScheduleSource schedule,
                                                    AvailabilitySource availability,
                                                    BookmarkProgramUseCase settings,
                                                    TimeConflictUseCase session,
                                                    ImageKeys analytics) {
        return new TimeConflictViewModel(eventRepository, schedule, availability, settings,
                session, analytics);
    }

    /**
     * Java evaluates the arguments from left to right, so the six providers are called in field
     * order. If one throws, the providers after it are not called and no view model is built.
     */
    @Override
    public TimeConflictViewModel get() {
        return newInstance(eventRepositoryProvider.get(), scheduleProvider.get(),
                availabilityProvider.get(), settingsProvider.get(), sessionProvider.get(),
                analyticsProvider.get());
    }
}
