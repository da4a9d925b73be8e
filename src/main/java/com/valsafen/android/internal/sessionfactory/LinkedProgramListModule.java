/*
 * Registers LinkedProgramListViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule is installed in the view model component and adds the concrete view model to the map
 * of ViewModel bindings, keyed by its fully qualified class name. ViewModelKeyProvider is
 * installed in the activity-retained component and contributes that same name to the key set. The
 * outer class only groups the two modules and cannot be instantiated.
 */
package com.valsafen.android.internal.sessionfactory;

import androidx.lifecycle.ViewModel;

import com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel;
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

@OriginatingElement(topLevelClass = LinkedProgramListViewModel.class)
public final class LinkedProgramListModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds {@link LinkedProgramListViewModel} to the {@link ViewModelComponent}.
     */
    @IntoMap
    @StringKey("com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        LinkedProgramListViewModel linkedProgramListViewModel);
  }

  /**
   * Generated the key to identify the viewModel
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyProvider {
    private ViewModelKeyProvider() {}

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must stay identical to the StringKey literal in BindsModule, so that the key-set entry
      // matches the map entry when the class is renamed or moved.
      return "com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel";
    }
  }

  private LinkedProgramListModule() {}
}
