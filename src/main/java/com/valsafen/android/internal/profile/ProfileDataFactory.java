/*
 * Produces ContactConnectionMapper objects out of three converters: a PublicPersonDataConverter, a
 * PersonDetailsDataConverter and a ContactConnectionInfoConverter. Each arrives through a Provider
 * captured by the constructor or by create(). get() asks the three providers once apiece, in field
 * order, and passes the values to newInstance, which constructs the mapper, so each call returns a
 * new ContactConnectionMapper. The three input types are the products of PublicPersonFactory,
 * AddressDataFactory and ContactConnectionInfoFactory respectively.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ProfileDataFactory implements Factory<ContactConnectionMapper> {
  private final Provider<PublicPersonDataConverter> publicPersonDataConverterProvider;

  private final Provider<PersonDetailsDataConverter> personDetailsDataConverterProvider;

  private final Provider<ContactConnectionInfoConverter> contactConnectionInfoConverterProvider;

  public ProfileDataFactory(
      Provider<PublicPersonDataConverter> publicPersonDataConverterProvider,
      Provider<PersonDetailsDataConverter> personDetailsDataConverterProvider,
      Provider<ContactConnectionInfoConverter> contactConnectionInfoConverterProvider) {
    this.publicPersonDataConverterProvider = publicPersonDataConverterProvider;
    this.personDetailsDataConverterProvider = personDetailsDataConverterProvider;
    this.contactConnectionInfoConverterProvider = contactConnectionInfoConverterProvider;
  }

  @Override
  public ContactConnectionMapper get() {
    // If a provider throws, the later providers are skipped and no mapper is created.
    return newInstance(publicPersonDataConverterProvider.get(), personDetailsDataConverterProvider.get(), contactConnectionInfoConverterProvider.get());
  }

  public static ProfileDataFactory create(
      Provider<PublicPersonDataConverter> publicPersonDataConverterProvider,
      Provider<PersonDetailsDataConverter> personDetailsDataConverterProvider,
      Provider<ContactConnectionInfoConverter> contactConnectionInfoConverterProvider) {
    return new ProfileDataFactory(publicPersonDataConverterProvider, personDetailsDataConverterProvider, contactConnectionInfoConverterProvider);
  }

  /**
   * Static entry point for building the mapper from values already in hand. Argument order matches
   * the ContactConnectionMapper constructor.
   */
  public static ContactConnectionMapper newInstance(
      PublicPersonDataConverter publicPersonDataConverter,
      PersonDetailsDataConverter personDetailsDataConverter,
      ContactConnectionInfoConverter contactConnectionInfoConverter) {
    return new ContactConnectionMapper(publicPersonDataConverter, personDetailsDataConverter, contactConnectionInfoConverter);
  }
}
