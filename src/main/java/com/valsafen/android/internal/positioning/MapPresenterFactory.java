/*
 * Combines a MapRepository and a MapApi into a PelveVikProviderFactory. The two providers are kept
 * from construction and read only inside get(), repository first and then the API. Each produced
 * object therefore receives whatever those providers return at that moment, and their bindings
 * decide whether instances are shared or new.
 */
package com.valsafen.android.internal.positioning;

import com.valsafen.android.internal.mapapi.MapApi;
import com.valsafen.android.internal.maprepository.MapRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Despite its name, this factory produces PelveVikProviderFactory instances, a new one on
 * each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapPresenterFactory implements Factory<PelveVikProviderFactory> {
  private final Provider<MapRepository> repositoryProvider;

  private final Provider<MapApi> serviceProvider;

  public MapPresenterFactory(Provider<MapRepository> repositoryProvider,
      Provider<MapApi> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PelveVikProviderFactory get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }

  public static MapPresenterFactory create(Provider<MapRepository> repositoryProvider,
      Provider<MapApi> serviceProvider) {
    return new MapPresenterFactory(repositoryProvider, serviceProvider);
  }

  /**
   * Skips both providers, so a caller that already holds a repository and an API controls which
   * instances are used.
   */
  public static PelveVikProviderFactory newInstance(MapRepository repository,
      MapApi service) {
    return new PelveVikProviderFactory(repository, service);
  }
}
