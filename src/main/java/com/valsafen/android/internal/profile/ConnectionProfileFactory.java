/*
 * Assembles ConnectionProfile objects from three collaborators: a ConnectionInfoConverter, a
 * UserInfoDomainConverter and an AddressConverter, each reached through a Provider stored at
 * construction. get() asks every provider once, in declaration order, and passes the results
 * positionally to newInstance, which calls the ConnectionProfile constructor. A new
 * ConnectionProfile comes back from each call. The first two inputs are the types that
 * ConnectionInfoFactory and UserDetailsFactory produce.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.common.AddressConverter;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ConnectionProfileFactory implements Factory<ConnectionProfile> {
  private final Provider<ConnectionInfoConverter> connectionInfoConverterProvider;

  /**
   * Holds a provider of UserInfoDomainConverter, the type built by UserDetailsFactory.
   */
  private final Provider<UserInfoDomainConverter> userInfoConverterProvider;

  private final Provider<AddressConverter> addressConverterProvider;

  public ConnectionProfileFactory(Provider<ConnectionInfoConverter> connectionInfoConverterProvider,
      Provider<UserInfoDomainConverter> userInfoConverterProvider,
      Provider<AddressConverter> addressConverterProvider) {
    this.connectionInfoConverterProvider = connectionInfoConverterProvider;
    this.userInfoConverterProvider = userInfoConverterProvider;
    this.addressConverterProvider = addressConverterProvider;
  }

  @Override
  public ConnectionProfile get() {
    // Argument order must match newInstance's parameters. All three parameters are distinct types,
    // so a swap would not compile.
    return newInstance(connectionInfoConverterProvider.get(), userInfoConverterProvider.get(), addressConverterProvider.get());
  }

  public static ConnectionProfileFactory create(
      Provider<ConnectionInfoConverter> connectionInfoConverterProvider,
      Provider<UserInfoDomainConverter> userInfoConverterProvider,
      Provider<AddressConverter> addressConverterProvider) {
    return new ConnectionProfileFactory(connectionInfoConverterProvider, userInfoConverterProvider, addressConverterProvider);
  }

  public static ConnectionProfile newInstance(ConnectionInfoConverter connectionInfoConverter,
      UserInfoDomainConverter userInfoConverter, AddressConverter addressConverter) {
    return new ConnectionProfile(connectionInfoConverter, userInfoConverter, addressConverter);
  }
}
