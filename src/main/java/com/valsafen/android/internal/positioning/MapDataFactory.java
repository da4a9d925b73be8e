/*
 * Dagger factory that builds a MapData from a MapClient. get() pulls a client from the stored
 * provider and hands it to newInstance, so each call constructs a new MapData. create and
 * newInstance let generated component code either wrap a provider or build the object from a
 * client it already holds.
 */
package com.valsafen.android.internal.positioning;

import com.dravono.apps.maps.expofp.MapData;
import com.valsafen.android.internal.mapclient.MapClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapDataFactory implements Factory<MapData> {
  private final Provider<MapClient> clientProvider;

  public MapDataFactory(Provider<MapClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MapData get() {
    return newInstance(clientProvider.get());
  }

  public static MapDataFactory create(Provider<MapClient> clientProvider) {
    return new MapDataFactory(clientProvider);
  }

  public static MapData newInstance(MapClient client) {
    return new MapData(client);
  }
}
