/*
 * Builds ExpoFpMapViewModel instances from a provider-supplied MapData plus an ExpoFpMapInitData
 * that the caller passes in. Unlike the neighbouring factories it does not implement Factory, so
 * callers must go through createMap with init data. Each call fetches MapData from the provider
 * and constructs a new view model.
 */
package com.valsafen.android.internal.positioning;

import com.dravono.apps.maps.expofp.ExpoFpMapViewModel;
import com.dravono.apps.maps.expofp.MapData;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapFactory {
  private final Provider<MapData> mapDataProvider;

  public MapFactory(Provider<MapData> mapDataProvider) {
    this.mapDataProvider = mapDataProvider;
  }

  public ExpoFpMapViewModel createMap(ExpoFpMapInitData initData) {
    return newInstance(mapDataProvider.get(), initData);
  }

  public static MapFactory create(Provider<MapData> mapDataProvider) {
    return new MapFactory(mapDataProvider);
  }

  public static ExpoFpMapViewModel newInstance(MapData mapData, ExpoFpMapInitData initData) {
    return new ExpoFpMapViewModel(mapData, initData);
  }
}
