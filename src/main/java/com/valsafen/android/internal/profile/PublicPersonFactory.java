/*
 * Supplies PublicPersonDataConverter objects, each holding a UserInfoConverter from the people
 * package taken from the stored provider. get() reads the provider once per call and returns a new
 * converter through newInstance, while create() only wraps the provider.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.people.UserInfoConverter;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class PublicPersonFactory implements Factory<PublicPersonDataConverter> {
  /**
   * Provider of the people-package UserInfoConverter, distinct from this package's
   * UserInfoDomainConverter.
   */
  private final Provider<UserInfoConverter> userInfoConverterProvider;

  public PublicPersonFactory(Provider<UserInfoConverter> userInfoConverterProvider) {
    this.userInfoConverterProvider = userInfoConverterProvider;
  }

  @Override
  public PublicPersonDataConverter get() {
    return newInstance(userInfoConverterProvider.get());
  }

  public static PublicPersonFactory create(Provider<UserInfoConverter> userInfoConverterProvider) {
    return new PublicPersonFactory(userInfoConverterProvider);
  }

  public static PublicPersonDataConverter newInstance(UserInfoConverter userInfoConverter) {
    return new PublicPersonDataConverter(userInfoConverter);
  }
}
