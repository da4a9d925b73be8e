/*
 * Supplies MediaMimeTypesProvider objects. get() and newInstance() each build a new one per call,
 * while create() returns one shared factory instance.
 */
package com.valsafen.android.internal.mediatypes;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class MimeTypesProviderFactory implements com.valsafen.android.internal.gk0.h<MediaMimeTypesProvider> {
    @Override
    public MediaMimeTypesProvider get() {
        return newInstance();
    }

    public static MimeTypesProviderFactory create() {
      return InstanceHolder.getInstance();
    }

    public static MediaMimeTypesProvider newInstance() {
        return new MediaMimeTypesProvider();
    }

    /**
     * The nested holder class is initialised on first use, so JVM class initialisation builds the
     * shared factory lazily and only once.
     */
    private static final class InstanceHolder {
        private static final MimeTypesProviderFactory INSTANCE = new MimeTypesProviderFactory();

        static MimeTypesProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
