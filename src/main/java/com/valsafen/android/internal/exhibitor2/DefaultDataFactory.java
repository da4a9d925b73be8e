/*
 * Supplies new DefaultData objects with no inputs, through one shared factory held in a nested
 * holder class.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class DefaultDataFactory implements com.valsafen.android.internal.gk0.h<DefaultData> {

    /**
     * The JVM initializes SingletonHolder only on first access, so INSTANCE is created lazily, and
     * only once, on the first getInstance() call.
     */
    private static final class SingletonHolder {
        private static final DefaultDataFactory INSTANCE = new DefaultDataFactory();

        static DefaultDataFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultDataFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DefaultData newInstance() {
        return new DefaultData();
    }

    @Override
    public DefaultData get() {
        return newInstance();
    }
}
