/*
 * Builds BasicExhibitorConverter instances around a BookmarkApiToBookmarkStateConverter from the
 * bookmark package, read from the stored field on each get().
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class BasicExhibitorFactory implements com.valsafen.android.internal.gk0.h<BasicExhibitorConverter> {
    /**
     * This type comes from the bookmark package. ExhibitorEventFactory uses a different class with
     * the same simple name from the common package, so the two are not interchangeable.
     */
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.bookmark.BookmarkApiToBookmarkStateConverter> bookmarkApiToBookmarkStateConverterProvider;

    public BasicExhibitorFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.bookmark.BookmarkApiToBookmarkStateConverter> bookmarkApiToBookmarkStateConverterProvider) {
        this.bookmarkApiToBookmarkStateConverterProvider = bookmarkApiToBookmarkStateConverterProvider;
    }

    public static BasicExhibitorFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.bookmark.BookmarkApiToBookmarkStateConverter> bookmarkApiToBookmarkStateConverterProvider) {
        return new BasicExhibitorFactory(bookmarkApiToBookmarkStateConverterProvider);
    }

    public static BasicExhibitorConverter newInstance(com.valsafen.android.internal.bookmark.BookmarkApiToBookmarkStateConverter bookmarkApiToBookmarkStateConverter) {
        return new BasicExhibitorConverter(bookmarkApiToBookmarkStateConverter);
    }

    /**
     * Returns a new BasicExhibitorConverter on every call, and the bookmark converter inside it is
     * whatever the stored field's get() hands back at that moment.
     */
    @Override
    public BasicExhibitorConverter get() {
        return newInstance(this.bookmarkApiToBookmarkStateConverterProvider.get());
    }
}
