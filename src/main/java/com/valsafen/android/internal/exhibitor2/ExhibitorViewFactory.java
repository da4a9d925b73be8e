/*
 * Wraps a BasicExhibitorConverter, read from the stored field at each get(), in a new
 * ExhibitorView. ExhibitorDataFactory in this package takes the same converter type through a
 * field with the same name.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ExhibitorViewFactory implements com.valsafen.android.internal.gk0.h<ExhibitorView> {
    private final com.valsafen.android.internal.yp0.c<BasicExhibitorConverter> basicExhibitorDataConverterProvider;

    public ExhibitorViewFactory(com.valsafen.android.internal.yp0.c<BasicExhibitorConverter> basicExhibitorDataConverterProvider) {
        this.basicExhibitorDataConverterProvider = basicExhibitorDataConverterProvider;
    }

    public static ExhibitorViewFactory create(com.valsafen.android.internal.yp0.c<BasicExhibitorConverter> basicExhibitorDataConverterProvider) {
        return new ExhibitorViewFactory(basicExhibitorDataConverterProvider);
    }

    public static ExhibitorView newInstance(BasicExhibitorConverter basicExhibitorConverter) {
        return new ExhibitorView(basicExhibitorConverter);
    }

    /**
     * A new ExhibitorView is created on each call, and the converter inside it is whatever the
     * field's get() returns at that moment.
     */
    @Override
    public ExhibitorView get() {
        return newInstance(this.basicExhibitorDataConverterProvider.get());
    }
}
