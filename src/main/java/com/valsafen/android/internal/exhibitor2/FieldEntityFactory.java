/*
 * Supplies new FieldEntity objects with no inputs. The factory is a single instance, created
 * lazily through a nested holder class.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class FieldEntityFactory implements com.valsafen.android.internal.gk0.h<FieldEntity> {

    private static final class SingletonHolder {
        private static final FieldEntityFactory INSTANCE = new FieldEntityFactory();

        static FieldEntityFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the one INSTANCE. The JVM runs SingletonHolder's initializer only once, on first
     * use.
     */
    public static FieldEntityFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static FieldEntity newInstance() {
        return new FieldEntity();
    }

    @Override
    public FieldEntity get() {
        return newInstance();
    }
}
