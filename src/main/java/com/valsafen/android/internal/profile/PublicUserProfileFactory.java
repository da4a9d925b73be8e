/*
 * Produces ConnectionUserConverter objects from a PublicUserConverter, a
 * PersonDetailsDataConverter and a ContactConnectionInfoConverter, each held as a Provider. Every
 * get() call fetches one value from each provider in field order and passes them to newInstance,
 * which constructs a new ConnectionUserConverter. It shares two of its three input types with
 * ProfileDataFactory. In place of a PublicPersonDataConverter it takes a PublicUserConverter, the
 * type PublicUserDataFactory builds.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class PublicUserProfileFactory implements Factory<ConnectionUserConverter> {
  private final Provider<PublicUserConverter> publicUserConverterProvider;

  private final Provider<PersonDetailsDataConverter> personDetailsDataConverterProvider;

  private final Provider<ContactConnectionInfoConverter> contactConnectionInfoConverterProvider;

  public PublicUserProfileFactory(Provider<PublicUserConverter> publicUserConverterProvider,
      Provider<PersonDetailsDataConverter> personDetailsDataConverterProvider,
      Provider<ContactConnectionInfoConverter> contactConnectionInfoConverterProvider) {
    this.publicUserConverterProvider = publicUserConverterProvider;
    this.personDetailsDataConverterProvider = personDetailsDataConverterProvider;
    this.contactConnectionInfoConverterProvider = contactConnectionInfoConverterProvider;
  }

  @Override
  public ConnectionUserConverter get() {
    // An exception from any provider propagates out of get(), and the providers listed after it
    // are not called.
    return newInstance(publicUserConverterProvider.get(), personDetailsDataConverterProvider.get(), contactConnectionInfoConverterProvider.get());
  }

  public static PublicUserProfileFactory create(
      Provider<PublicUserConverter> publicUserConverterProvider,
      Provider<PersonDetailsDataConverter> personDetailsDataConverterProvider,
      Provider<ContactConnectionInfoConverter> contactConnectionInfoConverterProvider) {
    return new PublicUserProfileFactory(publicUserConverterProvider, personDetailsDataConverterProvider, contactConnectionInfoConverterProvider);
  }

  /**
   * Lets a caller holding all three values build the converter without going through providers.
   */
  public static ConnectionUserConverter newInstance(PublicUserConverter publicUserConverter,
      PersonDetailsDataConverter personDetailsDataConverter,
      ContactConnectionInfoConverter contactConnectionInfoConverter) {
    return new ConnectionUserConverter(publicUserConverter, personDetailsDataConverter, contactConnectionInfoConverter);
  }
}
