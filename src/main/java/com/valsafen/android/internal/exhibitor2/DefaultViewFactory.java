/*
 * Supplies new DefaultView objects with no inputs, through a factory instance shared by a nested
 * holder class.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class DefaultViewFactory implements com.valsafen.android.internal.gk0.h<DefaultView> {

    private static final class SingletonHolder {
        private static final DefaultViewFactory INSTANCE = new DefaultViewFactory();

        static DefaultViewFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultViewFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * This method is static and takes no arguments, so callers can create a DefaultView without
     * going through getInstance(); get() just delegates here.
     */
    public static DefaultView newInstance() {
        return new DefaultView();
    }

    @Override
    public DefaultView get() {
        return newInstance();
    }
}
