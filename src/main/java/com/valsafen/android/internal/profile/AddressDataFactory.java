/*
 * Supplies PersonDetailsDataConverter instances, each built from one AddressConverter obtained
 * from the stored provider. get() queries the provider once per call and returns a new converter.
 * newInstance does the same construction for callers that already hold an AddressConverter.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.common.AddressConverter;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class AddressDataFactory implements Factory<PersonDetailsDataConverter> {
  private final Provider<AddressConverter> addressConverterProvider;

  public AddressDataFactory(Provider<AddressConverter> addressConverterProvider) {
    this.addressConverterProvider = addressConverterProvider;
  }

  @Override
  public PersonDetailsDataConverter get() {
    return newInstance(addressConverterProvider.get());
  }

  public static AddressDataFactory create(Provider<AddressConverter> addressConverterProvider) {
    return new AddressDataFactory(addressConverterProvider);
  }

  /**
   * Produces a PersonDetailsDataConverter, the type that ProfileDataFactory and
   * PublicUserProfileFactory take providers of.
   */
  public static PersonDetailsDataConverter newInstance(AddressConverter addressConverter) {
    return new PersonDetailsDataConverter(addressConverter);
  }
}
