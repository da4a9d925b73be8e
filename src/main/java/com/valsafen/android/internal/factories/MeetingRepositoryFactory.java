/*
 * Builds MeetingRepository instances from nine dependencies: two API clients, five converters, a
 * MeetingChangeStorage and a CoroutineDispatcher marked with the IO-dispatcher qualifier. The
 * constructor only stores one Provider per dependency, so nothing is resolved until get() runs.
 * Each get() then asks every provider for a value, in the order the repository constructor
 * expects, and forwards them through newInstance. Two calls therefore give two distinct
 * repositories, even if some providers return shared objects. create() and newInstance() let
 * callers build the factory or a repository directly.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.apollo.mapping.CoreApolloClient;
import com.valsafen.android.internal.meeting.MeetingDataWithAgendaConflictStatusConverter;
import com.valsafen.android.internal.meeting.MyMeetingConverter;
import com.valsafen.android.internal.meeting.UserAgendaConflictsDataConverter;
import com.valsafen.android.internal.meetingapi.CoreMeetingApiClient;
import com.valsafen.android.internal.schedule.ScheduleQueryConverter;
import com.valsafen.android.internal.usermeetings.UserMeetingsQueryConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only the dispatcher is qualified, so the binding behind ioDispatcherProvider must carry the
 * IO-dispatcher qualifier named here, not the main one.
 */
@ScopeMetadata
@QualifierMetadata({"com.dravono.apps.core.di.IoDispatcher"})
@DaggerGenerated
public final class MeetingRepositoryFactory implements Factory<MeetingRepository> {
  private final Provider<CoreApolloClient> coreApolloClientProvider;

  private final Provider<CoreMeetingApiClient> coreMeetingApiClientProvider;

  private final Provider<MyMeetingConverter> myMeetingConverterProvider;

  // Storage also comes through a provider, so if that binding yields a single shared instance,
  // every repository built here works on the same change storage.
  private final Provider<MeetingChangeStorage> meetingChangeStorageProvider;

  private final Provider<UserMeetingsQueryConverter> userMeetingsQueryConverterProvider;

  // Holds the ScheduleQueryConverter provider; newInstance passes its value as the sixth argument,
  // upcomingMeetingsQueryConverter.
  private final Provider<ScheduleQueryConverter> upcomingMeetingsQueryConverterProvider;

  private final Provider<UserAgendaConflictsDataConverter> userAgendaConflictsDataConverterProvider;

  private final Provider<MeetingDataWithAgendaConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Only assigns fields and calls no provider, so building the factory creates no dependencies; a
  // null provider fails only later, when get() calls it.
  public MeetingRepositoryFactory(Provider<CoreApolloClient> coreApolloClientProvider,
      Provider<CoreMeetingApiClient> coreMeetingApiClientProvider,
      Provider<MyMeetingConverter> myMeetingConverterProvider, Provider<MeetingChangeStorage> meetingChangeStorageProvider,
      Provider<UserMeetingsQueryConverter> userMeetingsQueryConverterProvider,
      Provider<ScheduleQueryConverter> upcomingMeetingsQueryConverterProvider,
      Provider<UserAgendaConflictsDataConverter> userAgendaConflictsDataConverterProvider,
      Provider<MeetingDataWithAgendaConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.coreApolloClientProvider = coreApolloClientProvider;
    this.coreMeetingApiClientProvider = coreMeetingApiClientProvider;
    this.myMeetingConverterProvider = myMeetingConverterProvider;
    this.meetingChangeStorageProvider = meetingChangeStorageProvider;
    this.userMeetingsQueryConverterProvider = userMeetingsQueryConverterProvider;
    this.upcomingMeetingsQueryConverterProvider = upcomingMeetingsQueryConverterProvider;
    this.userAgendaConflictsDataConverterProvider = userAgendaConflictsDataConverterProvider;
    this.meetingDataWithAgendaConflictStatusConverterProvider = meetingDataWithAgendaConflictStatusConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MeetingRepository get() {
    // Each provider is called once per get(), left to right as the arguments are evaluated; if one
    // throws, the later ones are not called and no repository is built.
    return newInstance(coreApolloClientProvider.get(), coreMeetingApiClientProvider.get(), myMeetingConverterProvider.get(), meetingChangeStorageProvider.get(), userMeetingsQueryConverterProvider.get(), upcomingMeetingsQueryConverterProvider.get(), userAgendaConflictsDataConverterProvider.get(), meetingDataWithAgendaConflictStatusConverterProvider.get(), ioDispatcherProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order.
  public static MeetingRepositoryFactory create(Provider<CoreApolloClient> coreApolloClientProvider,
      Provider<CoreMeetingApiClient> coreMeetingApiClientProvider,
      Provider<MyMeetingConverter> myMeetingConverterProvider,
      Provider<MeetingChangeStorage> meetingChangeStorageProvider,
      Provider<UserMeetingsQueryConverter> userMeetingsQueryConverterProvider,
      Provider<ScheduleQueryConverter> upcomingMeetingsQueryConverterProvider,
      Provider<UserAgendaConflictsDataConverter> userAgendaConflictsDataConverterProvider,
      Provider<MeetingDataWithAgendaConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MeetingRepositoryFactory(coreApolloClientProvider, coreMeetingApiClientProvider, myMeetingConverterProvider, meetingChangeStorageProvider, userMeetingsQueryConverterProvider, upcomingMeetingsQueryConverterProvider, userAgendaConflictsDataConverterProvider, meetingDataWithAgendaConflictStatusConverterProvider, ioDispatcherProvider);
  }

  // Construction path for callers that already hold the dependencies; get() goes through it too,
  // so both paths build the repository the same way.
  public static MeetingRepository newInstance(CoreApolloClient coreApolloClient,
      CoreMeetingApiClient coreMeetingApiClient, MyMeetingConverter myMeetingConverter,
      MeetingChangeStorage meetingChangeStorage, UserMeetingsQueryConverter userMeetingsQueryConverter,
      ScheduleQueryConverter upcomingMeetingsQueryConverter,
      UserAgendaConflictsDataConverter userAgendaConflictsDataConverter,
      MeetingDataWithAgendaConflictStatusConverter meetingDataWithAgendaConflictStatusConverter,
      CoroutineDispatcher ioDispatcher) {
    return new MeetingRepository(coreApolloClient, coreMeetingApiClient, myMeetingConverter, meetingChangeStorage, userMeetingsQueryConverter, upcomingMeetingsQueryConverter, userAgendaConflictsDataConverter, meetingDataWithAgendaConflictStatusConverter, ioDispatcher);
  }
}
