/*
 * Builds ExhibitorEventDataConverter from five collaborators: a MapDataGenerator, a
 * BookmarkApiToBookmarkStateConverter from the common package, a FieldDomainConverter, an
 * ExhibitorAdvertisementConverter and a DocumentDataConverter. Each is read through its own
 * field's get() when get() runs, and the results go to newInstance in constructor order, with the
 * map generator first and the document converter last. The advertisement converter is the type
 * AdvertisementDataFactory in this package produces. Creating this factory does nothing beyond
 * storing references.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ExhibitorEventFactory implements com.valsafen.android.internal.gk0.h<ExhibitorEventDataConverter> {
    /**
     * This is the common-package bookmark converter, a different class from the bookmark-package
     * one that BasicExhibitorFactory uses. The two cannot be swapped without changing the declared
     * types here.
     */
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.common.BookmarkApiToBookmarkStateConverter> bookmarkApiToBookmarkStateConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.document.DocumentDataConverter> documentDataConverterProvider;
    /**
     * Holds ExhibitorAdvertisementConverter values. Whatever the field name says, the type is the
     * one that AdvertisementDataFactory produces.
     */
    private final com.valsafen.android.internal.yp0.c<ExhibitorAdvertisementConverter> exhibitorAdvertisementDataConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.field.FieldDomainConverter> fieldDomainConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.map.MapDataGenerator> mapDataGeneratorProvider;

    /**
     * The parameters arrive in a different order from the field declarations, and each is assigned
     * to the field with the same name. No null check is made, so a null fails only later, inside
     * get().
     */
    public ExhibitorEventFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.map.MapDataGenerator> mapDataGeneratorProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.common.BookmarkApiToBookmarkStateConverter> bookmarkApiToBookmarkStateConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.field.FieldDomainConverter> fieldDomainConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorAdvertisementConverter> exhibitorAdvertisementDataConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.document.DocumentDataConverter> documentDataConverterProvider) {
        this.mapDataGeneratorProvider = mapDataGeneratorProvider;
        this.bookmarkApiToBookmarkStateConverterProvider = bookmarkApiToBookmarkStateConverterProvider;
        this.fieldDomainConverterProvider = fieldDomainConverterProvider;
        this.exhibitorAdvertisementDataConverterProvider = exhibitorAdvertisementDataConverterProvider;
        this.documentDataConverterProvider = documentDataConverterProvider;
    }

    public static ExhibitorEventFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.map.MapDataGenerator> mapDataGeneratorProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.common.BookmarkApiToBookmarkStateConverter> bookmarkApiToBookmarkStateConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.field.FieldDomainConverter> fieldDomainConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorAdvertisementConverter> exhibitorAdvertisementDataConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.document.DocumentDataConverter> documentDataConverterProvider) {
        return new ExhibitorEventFactory(mapDataGeneratorProvider, bookmarkApiToBookmarkStateConverterProvider, fieldDomainConverterProvider, exhibitorAdvertisementDataConverterProvider, documentDataConverterProvider);
    }

    /**
     * Lets a caller build the converter from collaborators it already holds. The argument order is
     * the one the ExhibitorEventDataConverter constructor takes.
     */
    public static ExhibitorEventDataConverter newInstance(com.valsafen.android.internal.map.MapDataGenerator mapDataGenerator, com.valsafen.android.internal.common.BookmarkApiToBookmarkStateConverter bookmarkApiToBookmarkStateConverter, com.valsafen.android.internal.field.FieldDomainConverter fieldDomainConverter, ExhibitorAdvertisementConverter exhibitorAdvertisementConverter, com.valsafen.android.internal.document.DocumentDataConverter documentDataConverter) {
        return new ExhibitorEventDataConverter(mapDataGenerator, bookmarkApiToBookmarkStateConverter, fieldDomainConverter, exhibitorAdvertisementConverter, documentDataConverter);
    }

    /**
     * The five inner get() calls run left to right on each invocation, and then a new converter is
     * returned. None of the results is cached here.
     */
    @Override
    public ExhibitorEventDataConverter get() {
        return newInstance(this.mapDataGeneratorProvider.get(), this.bookmarkApiToBookmarkStateConverterProvider.get(), this.fieldDomainConverterProvider.get(), this.exhibitorAdvertisementDataConverterProvider.get(), this.documentDataConverterProvider.get());
    }
}
