/*
 * Builds UserInfoDomainConverter objects from a BaseRequestDataConverter and a
 * UserDetailsConverter, each fetched from a stored Provider. get() asks both providers once,
 * base-request first, and passes the results to newInstance, which constructs a new
 * UserInfoDomainConverter per call. ConnectionProfileFactory takes providers of this type.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.request.BaseRequestDataConverter;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class UserDetailsFactory implements Factory<UserInfoDomainConverter> {
  private final Provider<BaseRequestDataConverter> baseRequestDataConverterProvider;

  /**
   * Supplies UserDetailsConverter, which UnitDataFactory produces without dependencies.
   */
  private final Provider<UserDetailsConverter> userDetailsConverterProvider;

  public UserDetailsFactory(Provider<BaseRequestDataConverter> baseRequestDataConverterProvider,
      Provider<UserDetailsConverter> userDetailsConverterProvider) {
    this.baseRequestDataConverterProvider = baseRequestDataConverterProvider;
    this.userDetailsConverterProvider = userDetailsConverterProvider;
  }

  @Override
  public UserInfoDomainConverter get() {
    return newInstance(baseRequestDataConverterProvider.get(), userDetailsConverterProvider.get());
  }

  public static UserDetailsFactory create(
      Provider<BaseRequestDataConverter> baseRequestDataConverterProvider,
      Provider<UserDetailsConverter> userDetailsConverterProvider) {
    return new UserDetailsFactory(baseRequestDataConverterProvider, userDetailsConverterProvider);
  }

  /**
   * Static construction path for callers that already hold both converters. Parameter order
   * follows the UserInfoDomainConverter constructor.
   */
  public static UserInfoDomainConverter newInstance(
      BaseRequestDataConverter baseRequestDataConverter,
      UserDetailsConverter userDetailsConverter) {
    return new UserInfoDomainConverter(baseRequestDataConverter, userDetailsConverter);
  }
}
