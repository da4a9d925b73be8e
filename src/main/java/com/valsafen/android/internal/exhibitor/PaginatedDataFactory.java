/*
 * Builds PaginatedData from an ExhibitorView and a PaginationDataConverter from the common
 * package, each supplied by a Provider held since construction. Each get() call asks both
 * providers once and passes the results to newInstance. newInstance calls the PaginatedData
 * constructor, so a new PaginatedData is returned per call.
 */
package com.valsafen.android.internal.exhibitor;

import com.valsafen.android.internal.common.PaginationDataConverter;
import com.valsafen.android.internal.exhibitor2.ExhibitorView;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class PaginatedDataFactory implements Factory<PaginatedData> {
  private final Provider<ExhibitorView> converterProvider;

  private final Provider<PaginationDataConverter> paginationConverterProvider;

  public PaginatedDataFactory(Provider<ExhibitorView> converterProvider,
      Provider<PaginationDataConverter> paginationConverterProvider) {
    this.converterProvider = converterProvider;
    this.paginationConverterProvider = paginationConverterProvider;
  }

  @Override
  public PaginatedData get() {
    // The ExhibitorView provider is queried first, then the pagination one, matching the
    // constructor's parameter order.
    return newInstance(converterProvider.get(), paginationConverterProvider.get());
  }

  public static PaginatedDataFactory create(
      Provider<ExhibitorView> converterProvider,
      Provider<PaginationDataConverter> paginationConverterProvider) {
    return new PaginatedDataFactory(converterProvider, paginationConverterProvider);
  }

  public static PaginatedData newInstance(ExhibitorView converter,
      PaginationDataConverter paginationConverter) {
    return new PaginatedData(converter, paginationConverter);
  }
}
