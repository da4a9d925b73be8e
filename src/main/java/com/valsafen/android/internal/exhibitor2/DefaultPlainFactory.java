/*
 * Supplies new DefaultPlain objects with no inputs, through a single factory instance created
 * lazily.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class DefaultPlainFactory implements com.valsafen.android.internal.gk0.h<DefaultPlain> {

    private static final class SingletonHolder {
        private static final DefaultPlainFactory INSTANCE = new DefaultPlainFactory();

        static DefaultPlainFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every call returns the same INSTANCE, created when the JVM first initializes
     * SingletonHolder.
     */
    public static DefaultPlainFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DefaultPlain newInstance() {
        return new DefaultPlain();
    }

    /**
     * Each call allocates a new DefaultPlain.
     */
    @Override
    public DefaultPlain get() {
        return newInstance();
    }
}
