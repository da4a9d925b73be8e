/*
 * Creates a new ContactConnectionInfoConverter on every get() call without any inputs. Because the
 * factory holds no state, create() returns a single shared factory object.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ContactConnectionInfoFactory implements Factory<ContactConnectionInfoConverter> {
  @Override
  public ContactConnectionInfoConverter get() {
    return newInstance();
  }

  public static ContactConnectionInfoFactory create() {
    return InstanceHolder.instance();
  }

  public static ContactConnectionInfoConverter newInstance() {
    return new ContactConnectionInfoConverter();
  }

  /**
   * Built lazily on the first create() call. JVM class initialization runs once, so the shared
   * instance is unique.
   */
  private static final class InstanceHolder {
    private static final ContactConnectionInfoFactory INSTANCE = new ContactConnectionInfoFactory();

    static ContactConnectionInfoFactory instance() {
      return INSTANCE;
    }
  }
}
