/*
 * Produces ExhibitorAdvertisementConverter objects, the type named in the implemented interface
 * and returned by get(). Each one wraps a ProductBaseDataConverter read from
 * productBaseDataConverterProvider.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class AdvertisementDataFactory implements com.valsafen.android.internal.gk0.h<ExhibitorAdvertisementConverter> {
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductBaseDataConverter> productBaseDataConverterProvider;

    /**
     * No null check is made, so a null argument surfaces only as a NullPointerException when get()
     * dereferences the field.
     */
    public AdvertisementDataFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductBaseDataConverter> productBaseDataConverterProvider) {
        this.productBaseDataConverterProvider = productBaseDataConverterProvider;
    }

    public static AdvertisementDataFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductBaseDataConverter> productBaseDataConverterProvider) {
        return new AdvertisementDataFactory(productBaseDataConverterProvider);
    }

    /**
     * Bypasses the stored field, so a caller can build the converter from a
     * ProductBaseDataConverter it already holds.
     */
    public static ExhibitorAdvertisementConverter newInstance(com.valsafen.android.internal.product.ProductBaseDataConverter productBaseDataConverter) {
        return new ExhibitorAdvertisementConverter(productBaseDataConverter);
    }

    @Override
    public ExhibitorAdvertisementConverter get() {
        return newInstance(this.productBaseDataConverterProvider.get());
    }
}
