/*
 * Supplies new PlainEntity objects with no inputs, through one shared factory that the nested
 * holder creates on the first request.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class PlainEntityFactory implements com.valsafen.android.internal.gk0.h<PlainEntity> {

    private static final class SingletonHolder {
        private static final PlainEntityFactory INSTANCE = new PlainEntityFactory();

        static PlainEntityFactory getInstance() {
            return INSTANCE;
        }
    }

    public static PlainEntityFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static PlainEntity newInstance() {
        return new PlainEntity();
    }

    /**
     * The factory is shared, but its products are not: each call allocates a fresh PlainEntity
     * through newInstance, so callers never receive the same PlainEntity twice.
     */
    @Override
    public PlainEntity get() {
        return newInstance();
    }
}
