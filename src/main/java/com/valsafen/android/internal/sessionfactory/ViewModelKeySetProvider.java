/*
 * Dagger factory that exposes the view model key string as a provider entry in Hilt's key set.
 * Because the factory holds no state, create returns the single INSTANCE, which is built on first
 * access to InstanceHolder. Both get() and provideKeySet pass the key from LinkedProgramListModule
 * through Preconditions.f.
 */
package com.valsafen.android.internal.sessionfactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetProvider implements Factory<String> {
  public static ViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    static ViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }

  public static String provideKeySet() {
    return Preconditions.f(LinkedProgramListModule.ViewModelKeyProvider.provideViewModelKey());
  }
}
