/*
 * Registers OfflineScanViewModel with Hilt in two parts. BindsModule, in the view-model component,
 * maps the view model into the ViewModel map under its fully qualified class name. KeyModule, in
 * the activity-retained component, adds the same name to the key set.
 */
package com.valsafen.android.internal.offlinescan;

import androidx.lifecycle.ViewModel;

import com.dravono.apps.feature.scan.offline.details.OfflineScanViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = OfflineScanViewModel.class
)
public final class OfflineScanViewModelModule {
  private OfflineScanViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by key() below. If they differ, the view model's
     * map entry and its key-set name no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.dravono.apps.feature.scan.offline.details.OfflineScanViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(OfflineScanViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.dravono.apps.feature.scan.offline.details.OfflineScanViewModel";
    }
  }
}
