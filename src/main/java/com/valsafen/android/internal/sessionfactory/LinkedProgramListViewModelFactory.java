/*
 * Dagger factory that builds LinkedProgramListViewModel from seven dependencies: event data,
 * program bookmarking, a session filter, a Session, analytics, string formatting and navigation.
 * Each dependency is held as a provider and read only when get() runs, so every call constructs a
 * new view model from whatever each provider returns at that moment. The static create and
 * newInstance entry points let generated component code either wrap providers or pass instances it
 * already holds.
 */
package com.valsafen.android.internal.sessionfactory;

import com.dravono.apps.core.data.model.session.Session;
import com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel;
import com.valsafen.android.internal.bookmark.BookmarkProgramUseCase;
import com.valsafen.android.internal.person2.AnalyticsTracker;
import com.valsafen.android.internal.events.EventRepository;
import com.valsafen.android.internal.factories.StringFormatter;
import com.valsafen.android.internal.navigation.Navigator;
import com.valsafen.android.internal.sessionfilter.SessionFilter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkedProgramListViewModelFactory implements Factory<LinkedProgramListViewModel> {
  private final Provider<EventRepository> eventProvider;

  /**
   * Despite the localCache name, this provider supplies the BookmarkProgramUseCase that becomes
   * the view model's second constructor argument.
   */
  private final Provider<BookmarkProgramUseCase> localCacheProvider;

  private final Provider<SessionFilter> sessionFilterProvider;

  /**
   * Supplies a Session bound in the component. Because it is resolved on each get(), that
   * binding's scope decides whether successive view models share one Session.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<StringFormatter> formatterProvider;

  private final Provider<Navigator> navigatorProvider;

  public LinkedProgramListViewModelFactory(Provider<EventRepository> eventProvider,
      Provider<BookmarkProgramUseCase> localCacheProvider, Provider<SessionFilter> sessionFilterProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<StringFormatter> formatterProvider, Provider<Navigator> navigatorProvider) {
    this.eventProvider = eventProvider;
    this.localCacheProvider = localCacheProvider;
    this.sessionFilterProvider = sessionFilterProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.formatterProvider = formatterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LinkedProgramListViewModel get() {
    // Providers are read left to right in constructor order. If one throws, the later ones are not
    // read and no view model is created.
    return newInstance(eventProvider.get(), localCacheProvider.get(), sessionFilterProvider.get(), sessionProvider.get(), analyticsProvider.get(), formatterProvider.get(), navigatorProvider.get());
  }

  public static LinkedProgramListViewModelFactory create(Provider<EventRepository> eventProvider,
      Provider<BookmarkProgramUseCase> localCacheProvider, Provider<SessionFilter> sessionFilterProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<StringFormatter> formatterProvider, Provider<Navigator> navigatorProvider) {
    return new LinkedProgramListViewModelFactory(eventProvider, localCacheProvider, sessionFilterProvider, sessionProvider, analyticsProvider, formatterProvider, navigatorProvider);
  }

  /**
   * Bypasses all seven providers, so callers that pass instances directly control the lifetimes of
   * those instances.
   */
  public static LinkedProgramListViewModel newInstance(EventRepository eventRepository,
      BookmarkProgramUseCase localCache, SessionFilter sessionFilter, Session session,
      AnalyticsTracker analyticsTracker, StringFormatter formatter, Navigator navigator) {
    return new LinkedProgramListViewModel(eventRepository, localCache, sessionFilter, session, analyticsTracker, formatter, navigator);
  }
}
