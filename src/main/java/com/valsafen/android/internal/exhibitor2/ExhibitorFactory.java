/*
 * Builds an Exhibitor from a single BasicExhibitorConverter supplied by a provider. get() resolves
 * the provider and passes the result to newInstance, and create just wraps the constructor.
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
public final class ExhibitorFactory implements Factory<Exhibitor> {
  private final Provider<BasicExhibitorConverter> exhibitorDataConverterProvider;

  public ExhibitorFactory(Provider<BasicExhibitorConverter> exhibitorDataConverterProvider) {
    this.exhibitorDataConverterProvider = exhibitorDataConverterProvider;
  }

  public static ExhibitorFactory create(Provider<BasicExhibitorConverter> exhibitorDataConverterProvider) {
    return new ExhibitorFactory(exhibitorDataConverterProvider);
  }

  public static Exhibitor newInstance(BasicExhibitorConverter exhibitorDataConverter) {
    return new Exhibitor(exhibitorDataConverter);
  }

  @Override
  public Exhibitor get() {
    // The provider is queried on every call, and each call returns a new Exhibitor.
    return newInstance(exhibitorDataConverterProvider.get());
  }
}
