/*
 * Builds SessionRepository instances from thirteen dependencies: an AppDatabase, a SessionManager,
 * two network clients, a UtilsRepository, a SchedulerProvider, six converter or mapper objects and
 * a CoroutineDispatcher marked with the IO-dispatcher qualifier. The constructor keeps one
 * Provider per dependency, and get() resolves them all at call time and passes them through
 * newInstance in the order the repository constructor takes. UtilsRepository arrives through its
 * own provider, and UtilsRepositoryFactory in this package builds that type from the same database
 * type and IO-qualified dispatcher.
 */
package com.valsafen.android.internal.factories;

import com.dravono.apps.core.data.SessionManager;
import com.valsafen.android.internal.apollo.AmazonClient;
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient;
import com.valsafen.android.internal.connection.ConnectionResultMapper;
import com.valsafen.android.internal.connection.ScanCodeResultConverter;
import com.valsafen.android.internal.connection2.ConnectionConverter;
import com.valsafen.android.internal.connection2.ContactConverter;
import com.valsafen.android.internal.database.AppDatabase;
import com.valsafen.android.internal.profile.SelfCustomFieldsFromEventConverter;
import com.valsafen.android.internal.profile.UserDataConverter;
import com.valsafen.android.internal.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({"com.dravono.apps.core.di.IoDispatcher"})
@DaggerGenerated
public final class SessionRepositoryFactory implements Factory<SessionRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoreApolloClient> coreClientProvider;

  // This dependency is another repository; its provider is called only inside get(), so whether
  // repositories built here share one UtilsRepository depends on how that binding is scoped.
  private final Provider<UtilsRepository> utilsRepositoryProvider;

  private final Provider<AmazonClient> amazonClientProvider;

  // This is a Provider of a SchedulerProvider; get() unwraps it once, so the repository receives
  // the SchedulerProvider object itself, not this Provider.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SelfCustomFieldsFromEventConverter> selfCustomFieldsFromEventConverterProvider;

  private final Provider<ScanCodeResultConverter> scanCodeResultConverterProvider;

  // Holds ConnectionResultMapper values; newInstance passes them as the ninth argument,
  // scanSyncActionResolver.
  private final Provider<ConnectionResultMapper> scanSyncActionResolverProvider;

  private final Provider<ContactConverter> contactConverterProvider;

  // Holds ConnectionConverter values, which are passed as the eleventh argument,
  // connectionDataConverter.
  private final Provider<ConnectionConverter> connectionDataConverterProvider;

  private final Provider<UserDataConverter> userDataConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Only assigns the thirteen fields; no provider is called here, so no database, client or
  // converter is created until get() runs.
  public SessionRepositoryFactory(Provider<AppDatabase> dbProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CoreApolloClient> coreClientProvider,
      Provider<UtilsRepository> utilsRepositoryProvider, Provider<AmazonClient> amazonClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SelfCustomFieldsFromEventConverter> selfCustomFieldsFromEventConverterProvider,
      Provider<ScanCodeResultConverter> scanCodeResultConverterProvider,
      Provider<ConnectionResultMapper> scanSyncActionResolverProvider,
      Provider<ContactConverter> contactConverterProvider,
      Provider<ConnectionConverter> connectionDataConverterProvider,
      Provider<UserDataConverter> userDataConverterProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.coreClientProvider = coreClientProvider;
    this.utilsRepositoryProvider = utilsRepositoryProvider;
    this.amazonClientProvider = amazonClientProvider;
    this.schedulerProvider = schedulerProvider;
    this.selfCustomFieldsFromEventConverterProvider = selfCustomFieldsFromEventConverterProvider;
    this.scanCodeResultConverterProvider = scanCodeResultConverterProvider;
    this.scanSyncActionResolverProvider = scanSyncActionResolverProvider;
    this.contactConverterProvider = contactConverterProvider;
    this.connectionDataConverterProvider = connectionDataConverterProvider;
    this.userDataConverterProvider = userDataConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SessionRepository get() {
    // Calls each of the thirteen providers once, left to right; an exception from any one of them
    // stops the remaining calls and no repository is returned.
    return newInstance(dbProvider.get(), sessionManagerProvider.get(), coreClientProvider.get(), utilsRepositoryProvider.get(), amazonClientProvider.get(), schedulerProvider.get(), selfCustomFieldsFromEventConverterProvider.get(), scanCodeResultConverterProvider.get(), scanSyncActionResolverProvider.get(), contactConverterProvider.get(), connectionDataConverterProvider.get(), userDataConverterProvider.get(), ioDispatcherProvider.get());
  }

  // Takes the same thirteen providers in the same order as the constructor, for code that needs a
  // factory object rather than a repository.
  public static SessionRepositoryFactory create(Provider<AppDatabase> dbProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CoreApolloClient> coreClientProvider,
      Provider<UtilsRepository> utilsRepositoryProvider, Provider<AmazonClient> amazonClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SelfCustomFieldsFromEventConverter> selfCustomFieldsFromEventConverterProvider,
      Provider<ScanCodeResultConverter> scanCodeResultConverterProvider,
      Provider<ConnectionResultMapper> scanSyncActionResolverProvider,
      Provider<ContactConverter> contactConverterProvider,
      Provider<ConnectionConverter> connectionDataConverterProvider,
      Provider<UserDataConverter> userDataConverterProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SessionRepositoryFactory(dbProvider, sessionManagerProvider, coreClientProvider, utilsRepositoryProvider, amazonClientProvider, schedulerProvider, selfCustomFieldsFromEventConverterProvider, scanCodeResultConverterProvider, scanSyncActionResolverProvider, contactConverterProvider, connectionDataConverterProvider, userDataConverterProvider, ioDispatcherProvider);
  }

  // Lets callers build a repository directly from dependencies they already have; get() delegates
  // here, so both paths construct it identically.
  public static SessionRepository newInstance(AppDatabase db, SessionManager sessionManager,
      CoreApolloClient coreClient, UtilsRepository utilsRepository, AmazonClient amazonClient,
      SchedulerProvider schedulerProvider,
      SelfCustomFieldsFromEventConverter selfCustomFieldsFromEventConverter,
      ScanCodeResultConverter scanCodeResultConverter,
      ConnectionResultMapper scanSyncActionResolver, ContactConverter contactConverter,
      ConnectionConverter connectionDataConverter, UserDataConverter userDataConverter,
      CoroutineDispatcher ioDispatcher) {
    return new SessionRepository(db, sessionManager, coreClient, utilsRepository, amazonClient, schedulerProvider, selfCustomFieldsFromEventConverter, scanCodeResultConverter, scanSyncActionResolver, contactConverter, connectionDataConverter, userDataConverter, ioDispatcher);
  }
}
