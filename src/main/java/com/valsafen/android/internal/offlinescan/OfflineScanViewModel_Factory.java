/*
 * Builds OfflineScanViewModel instances from an event repository and a utils repository. get pulls
 * one value from each provider and passes both to newInstance, which calls the constructor. create
 * only wraps the two providers in a new factory.
 */
package com.valsafen.android.internal.offlinescan;

import com.dravono.apps.feature.scan.offline.details.OfflineScanViewModel;
import com.valsafen.android.internal.factories.UtilsRepository;
import com.valsafen.android.internal.repository.EventRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineScanViewModel_Factory implements Factory<OfflineScanViewModel> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<UtilsRepository> utilsRepositoryProvider;

  public OfflineScanViewModel_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<UtilsRepository> utilsRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.utilsRepositoryProvider = utilsRepositoryProvider;
  }

  /**
   * Each call builds a new view model and asks both providers again, so the factory itself caches
   * nothing.
   */
  @Override
  public OfflineScanViewModel get() {
    return newInstance(eventRepositoryProvider.get(), utilsRepositoryProvider.get());
  }

  public static OfflineScanViewModel_Factory create(Provider<EventRepository> eventRepositoryProvider,
      Provider<UtilsRepository> utilsRepositoryProvider) {
    return new OfflineScanViewModel_Factory(eventRepositoryProvider, utilsRepositoryProvider);
  }

  /**
   * Builds the view model directly from repositories that are already at hand, without going
   * through the providers.
   */
  public static OfflineScanViewModel newInstance(EventRepository eventRepository,
      UtilsRepository utilsRepository) {
    return new OfflineScanViewModel(eventRepository, utilsRepository);
  }
}
