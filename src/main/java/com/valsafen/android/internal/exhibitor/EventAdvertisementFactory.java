/*
 * Builds EventAdvertisementData objects from an ExhibitorView and a DefaultPlain, each taken from
 * its own Provider. get() pulls one value from each provider and hands both to newInstance, so
 * every call yields a new EventAdvertisementData. create() only wraps the two providers and
 * fetches nothing.
 */
package com.valsafen.android.internal.exhibitor;

import com.valsafen.android.internal.exhibitor2.DefaultPlain;
import com.valsafen.android.internal.exhibitor2.ExhibitorView;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class EventAdvertisementFactory implements Factory<EventAdvertisementData> {
  private final Provider<ExhibitorView> converterProvider;

  private final Provider<DefaultPlain> eventAdvertisementDataConverterProvider;

  public EventAdvertisementFactory(Provider<ExhibitorView> converterProvider,
      Provider<DefaultPlain> eventAdvertisementDataConverterProvider) {
    this.converterProvider = converterProvider;
    this.eventAdvertisementDataConverterProvider = eventAdvertisementDataConverterProvider;
  }

  @Override
  public EventAdvertisementData get() {
    // Arguments are evaluated left to right, so converterProvider is asked before the DefaultPlain
    // provider on each call.
    return newInstance(converterProvider.get(), eventAdvertisementDataConverterProvider.get());
  }

  public static EventAdvertisementFactory create(
      Provider<ExhibitorView> converterProvider,
      Provider<DefaultPlain> eventAdvertisementDataConverterProvider) {
    return new EventAdvertisementFactory(converterProvider, eventAdvertisementDataConverterProvider);
  }

  /**
   * Static, so callers already holding both values can build the object without providers.
   */
  public static EventAdvertisementData newInstance(ExhibitorView converter,
      DefaultPlain eventAdvertisementDataConverter) {
    return new EventAdvertisementData(converter, eventAdvertisementDataConverter);
  }
}
