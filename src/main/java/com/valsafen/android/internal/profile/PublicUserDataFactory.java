/*
 * Builds PublicUserConverter objects from a BaseRequestDataConverter, a PublicPersonDataConverter
 * and a PaginationDataConverter, each reached through a Provider given at construction. get()
 * queries the three providers once each, left to right, and hands the results to newInstance,
 * which calls the PublicUserConverter constructor, so a new converter is produced per call. The
 * PaginationDataConverter here is the one from the pagination package, not the common one used by
 * PaginatedDataFactory.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.pagination.PaginationDataConverter;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.request.BaseRequestDataConverter;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class PublicUserDataFactory implements Factory<PublicUserConverter> {
  private final Provider<BaseRequestDataConverter> baseRequestDataConverterProvider;

  /**
   * Supplies the PublicPersonDataConverter that PublicPersonFactory builds. ProfileDataFactory
   * draws on the same type.
   */
  private final Provider<PublicPersonDataConverter> publicPersonDataConverterProvider;

  private final Provider<PaginationDataConverter> paginationDataConverterProvider;

  public PublicUserDataFactory(
      Provider<BaseRequestDataConverter> baseRequestDataConverterProvider,
      Provider<PublicPersonDataConverter> publicPersonDataConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider) {
    this.baseRequestDataConverterProvider = baseRequestDataConverterProvider;
    this.publicPersonDataConverterProvider = publicPersonDataConverterProvider;
    this.paginationDataConverterProvider = paginationDataConverterProvider;
  }

  @Override
  public PublicUserConverter get() {
    return newInstance(baseRequestDataConverterProvider.get(), publicPersonDataConverterProvider.get(), paginationDataConverterProvider.get());
  }

  public static PublicUserDataFactory create(
      Provider<BaseRequestDataConverter> baseRequestDataConverterProvider,
      Provider<PublicPersonDataConverter> publicPersonDataConverterProvider,
      Provider<PaginationDataConverter> paginationDataConverterProvider) {
    return new PublicUserDataFactory(baseRequestDataConverterProvider, publicPersonDataConverterProvider, paginationDataConverterProvider);
  }

  /**
   * Values are passed positionally. The three parameter types differ, so the compiler rejects a
   * swapped order.
   */
  public static PublicUserConverter newInstance(BaseRequestDataConverter baseRequestDataConverter,
      PublicPersonDataConverter publicPersonDataConverter,
      PaginationDataConverter paginationDataConverter) {
    return new PublicUserConverter(baseRequestDataConverter, publicPersonDataConverter, paginationDataConverter);
  }
}
