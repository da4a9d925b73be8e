/*
 * Supplies new ConnectionInfoConverter objects, which need no dependencies. The factory itself is
 * stateless, so create() hands out one shared instance.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ConnectionInfoFactory implements Factory<ConnectionInfoConverter> {
  @Override
  public ConnectionInfoConverter get() {
    return newInstance();
  }

  public static ConnectionInfoFactory create() {
    return InstanceHolder.instance();
  }

  public static ConnectionInfoConverter newInstance() {
    return new ConnectionInfoConverter();
  }

  /**
   * The holder class is initialized only on the first create() call, and JVM class initialization
   * runs once, so every caller gets the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ConnectionInfoFactory INSTANCE = new ConnectionInfoFactory();

    static ConnectionInfoFactory instance() {
      return INSTANCE;
    }
  }
}
