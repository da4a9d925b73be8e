/*
 * Builds ExhibitorProductCategoriesConverter objects from a ProductCategoryConverter and a
 * ProductBaseDataConverter, both read from stored fields when get() runs. Construction only stores
 * the two references.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ExhibitorProductCategoriesFactory implements com.valsafen.android.internal.gk0.h<ExhibitorProductCategoriesConverter> {
    /**
     * The fields are declared base-data first, but every parameter list, including newInstance,
     * takes the category converter first and the base-data converter second.
     */
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductBaseDataConverter> productBaseDataConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductCategoryConverter> productCategoryConverterProvider;

    /**
     * No null checks are made, so a null field fails only when get() dereferences it.
     */
    public ExhibitorProductCategoriesFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductCategoryConverter> productCategoryConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductBaseDataConverter> productBaseDataConverterProvider) {
        this.productCategoryConverterProvider = productCategoryConverterProvider;
        this.productBaseDataConverterProvider = productBaseDataConverterProvider;
    }

    public static ExhibitorProductCategoriesFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductCategoryConverter> productCategoryConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.product.ProductBaseDataConverter> productBaseDataConverterProvider) {
        return new ExhibitorProductCategoriesFactory(productCategoryConverterProvider, productBaseDataConverterProvider);
    }

    /**
     * Builds the converter straight from two ready collaborators, bypassing the stored fields and
     * adding no checks.
     */
    public static ExhibitorProductCategoriesConverter newInstance(com.valsafen.android.internal.product.ProductCategoryConverter productCategoryConverter, com.valsafen.android.internal.product.ProductBaseDataConverter productBaseDataConverter) {
        return new ExhibitorProductCategoriesConverter(productCategoryConverter, productBaseDataConverter);
    }

    /**
     * Calls the category field's get() before the base-data one, matching the parameter order, and
     * returns a new converter each time.
     */
    @Override
    public ExhibitorProductCategoriesConverter get() {
        return newInstance(this.productCategoryConverterProvider.get(), this.productBaseDataConverterProvider.get());
    }
}
