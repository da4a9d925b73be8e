/*
 * Supplies SelfCustomFieldsFromEventConverter objects, each wrapping a FieldDomainConverter
 * fetched from the provider given at construction. get() fetches one FieldDomainConverter per call
 * and uses newInstance to construct a new converter around it. create() merely stores the
 * provider, so nothing is fetched until get() runs.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.field.FieldDomainConverter;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class FieldDomainFactory implements Factory<SelfCustomFieldsFromEventConverter> {
  private final Provider<FieldDomainConverter> fieldDomainConverterProvider;

  public FieldDomainFactory(Provider<FieldDomainConverter> fieldDomainConverterProvider) {
    this.fieldDomainConverterProvider = fieldDomainConverterProvider;
  }

  @Override
  public SelfCustomFieldsFromEventConverter get() {
    return newInstance(fieldDomainConverterProvider.get());
  }

  public static FieldDomainFactory create(
      Provider<FieldDomainConverter> fieldDomainConverterProvider) {
    return new FieldDomainFactory(fieldDomainConverterProvider);
  }

  /**
   * Usable directly when a FieldDomainConverter is already at hand, bypassing the provider.
   */
  public static SelfCustomFieldsFromEventConverter newInstance(
      FieldDomainConverter fieldDomainConverter) {
    return new SelfCustomFieldsFromEventConverter(fieldDomainConverter);
  }
}
