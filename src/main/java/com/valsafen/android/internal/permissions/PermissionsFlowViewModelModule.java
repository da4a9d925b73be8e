/*
 * Groups two nested holders for PermissionsFlowViewModel. One declares an abstract bindViewModel
 * that takes the model and returns it typed as ViewModel. The other declares a static method that
 * returns the model's fully qualified class name as a string key, which ViewModelKeySetFactory
 * reads through provideViewModelKey. The outer class and both nested classes have only private
 * constructors.
 */
package com.valsafen.android.internal.permissions;

import androidx.lifecycle.ViewModel;

import com.dravono.apps.maps.compose.PermissionsFlowViewModel;
import com.valsafen.android.internal.zi0.h;
import com.valsafen.android.internal.zi0.i;

@com.valsafen.android.internal.rj0.a(topLevelClass = PermissionsFlowViewModel.class)
public final class PermissionsFlowViewModelModule {
  private PermissionsFlowViewModelModule() {
  }

  @h
  @com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.f.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @com.valsafen.android.internal.ik0.d
    @com.valsafen.android.internal.ik0.h("com.dravono.apps.maps.compose.PermissionsFlowViewModel")
    @com.valsafen.android.internal.zi0.a
    @com.valsafen.android.internal.jj0.f
    public abstract ViewModel bindViewModel(PermissionsFlowViewModel viewModel);
  }

  @h
  @com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.b.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @com.valsafen.android.internal.ik0.e
    @i
    @com.valsafen.android.internal.jj0.f.a
    public static String provideViewModelKey() {
      // This literal repeats the imported class's fully qualified name and the string on
      // bindViewModel's annotation. Renaming the class updates neither string.
      return "com.dravono.apps.maps.compose.PermissionsFlowViewModel";
    }
  }
}
