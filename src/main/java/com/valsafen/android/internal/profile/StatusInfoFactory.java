/*
 * Hands out a new ExhibitorProductCategoriesConverter on each get() call, built with no inputs.
 * Since the factory keeps no state, create() returns one shared factory.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class StatusInfoFactory implements Factory<ExhibitorProductCategoriesConverter> {
  @Override
  public ExhibitorProductCategoriesConverter get() {
    return newInstance();
  }

  public static StatusInfoFactory create() {
    return InstanceHolder.instance();
  }

  public static ExhibitorProductCategoriesConverter newInstance() {
    return new ExhibitorProductCategoriesConverter();
  }

  /**
   * Initialized on the first create() call. The JVM runs class initialization once, so INSTANCE is
   * unique.
   */
  private static final class InstanceHolder {
    private static final StatusInfoFactory INSTANCE = new StatusInfoFactory();

    static StatusInfoFactory instance() {
      return INSTANCE;
    }
  }
}
