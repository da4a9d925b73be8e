/*
 * Supplies new TypeConverter objects with no inputs. The factory itself is one shared instance,
 * created lazily by the nested holder class.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class DefaultEntityFactory implements com.valsafen.android.internal.gk0.h<TypeConverter> {

    private static final class SingletonHolder {
        private static final DefaultEntityFactory INSTANCE = new DefaultEntityFactory();

        static DefaultEntityFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultEntityFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static TypeConverter newInstance() {
        return new TypeConverter();
    }

    /**
     * Although the factory is shared, each get() builds a separate TypeConverter.
     */
    @Override
    public TypeConverter get() {
        return newInstance();
    }
}
