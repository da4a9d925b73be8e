/*
 * Builds ExhibitorSubsidiary objects for the injection graph from a BannerDataConverter and an
 * AddressConverter. get() pulls one of each from the providers stored at construction and passes
 * them to newInstance, which calls the ExhibitorSubsidiary constructor. create is a static wrapper
 * around the constructor. newInstance also lets code that already holds both converters skip the
 * providers.
 */
package com.valsafen.android.internal.exhibitor2;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.Provider;

@e
@r
@s
public final class BannerAddressFactory implements Factory<ExhibitorSubsidiary> {
  private final Provider<com.valsafen.android.internal.banner.BannerDataConverter> bannerDataConverterProvider;

  private final Provider<com.valsafen.android.internal.address.AddressConverter> addressConverterProvider;

  public BannerAddressFactory(Provider<com.valsafen.android.internal.banner.BannerDataConverter> bannerDataConverterProvider,
      Provider<com.valsafen.android.internal.address.AddressConverter> addressConverterProvider) {
    this.bannerDataConverterProvider = bannerDataConverterProvider;
    this.addressConverterProvider = addressConverterProvider;
  }

  public static BannerAddressFactory create(Provider<com.valsafen.android.internal.banner.BannerDataConverter> bannerDataConverterProvider,
      Provider<com.valsafen.android.internal.address.AddressConverter> addressConverterProvider) {
    return new BannerAddressFactory(bannerDataConverterProvider, addressConverterProvider);
  }

  public static ExhibitorSubsidiary newInstance(com.valsafen.android.internal.banner.BannerDataConverter bannerDataConverter,
      com.valsafen.android.internal.address.AddressConverter addressConverter) {
    return new ExhibitorSubsidiary(bannerDataConverter, addressConverter);
  }

  @Override
  public ExhibitorSubsidiary get() {
    // Both providers are asked again on every call, banner converter first, and a new
    // ExhibitorSubsidiary is returned each time, so any sharing of converters comes only from what
    // the providers hand back.
    return newInstance(bannerDataConverterProvider.get(), addressConverterProvider.get());
  }
}
