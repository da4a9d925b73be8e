/*
 * Supplies one string built from PermissionsFlowViewModel's key: get() and the static
 * provideKeySet both pass the value of ViewModelKeyModule.provideViewModelKey() to p.f. create()
 * hands out one shared factory instance.
 */
package com.valsafen.android.internal.permissions;

import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.p;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@com.valsafen.android.internal.gk0.e
@r("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s
public final class ViewModelKeySetFactory implements h<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    return p.f(PermissionsFlowViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder class, and with it INSTANCE, once, on the first call to
     * getInstance through create().
     */
    private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

    static ViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
