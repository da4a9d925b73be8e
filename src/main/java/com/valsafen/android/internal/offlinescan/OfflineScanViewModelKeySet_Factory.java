/*
 * Supplies the OfflineScanViewModel key string for the Hilt view-model key set. create always
 * returns one shared factory instance, held in a lazily loaded holder class, and get delegates to
 * provideKeySet.
 */
package com.valsafen.android.internal.offlinescan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OfflineScanViewModelKeySet_Factory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static OfflineScanViewModelKeySet_Factory create() {
    return InstanceHolder.instance();
  }

  /**
   * Throws if key() returns null, rather than passing null into the set.
   */
  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(OfflineScanViewModelModule.KeyModule.key());
  }

  private static final class InstanceHolder {
    private static final OfflineScanViewModelKeySet_Factory INSTANCE = new OfflineScanViewModelKeySet_Factory();

    static OfflineScanViewModelKeySet_Factory instance() {
      return INSTANCE;
    }
  }
}
