/*
 * Returns a new UserDetailsConverter from each get() call with no inputs, and create() always
 * gives back one shared, stateless factory object.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class UnitDataFactory implements Factory<UserDetailsConverter> {
  @Override
  public UserDetailsConverter get() {
    return newInstance();
  }

  public static UnitDataFactory create() {
    return InstanceHolder.instance();
  }

  public static UserDetailsConverter newInstance() {
    return new UserDetailsConverter();
  }

  /**
   * Loaded on first use by create(), so the single INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final UnitDataFactory INSTANCE = new UnitDataFactory();

    static UnitDataFactory instance() {
      return INSTANCE;
    }
  }
}
