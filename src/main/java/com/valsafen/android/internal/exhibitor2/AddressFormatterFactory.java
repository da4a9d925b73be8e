/*
 * Builds AddressFormatter objects around an AddressTextFormatter read from the stored
 * addressFormatterProvider field. The constructor and create only store that field, and the
 * reading happens when get() runs.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class AddressFormatterFactory implements com.valsafen.android.internal.gk0.h<AddressFormatter> {
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.common.AddressTextFormatter> addressFormatterProvider;

    public AddressFormatterFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.common.AddressTextFormatter> addressFormatterProvider) {
        this.addressFormatterProvider = addressFormatterProvider;
    }

    public static AddressFormatterFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.common.AddressTextFormatter> addressFormatterProvider) {
        return new AddressFormatterFactory(addressFormatterProvider);
    }

    public static AddressFormatter newInstance(com.valsafen.android.internal.common.AddressTextFormatter addressFormatter) {
        return new AddressFormatter(addressFormatter);
    }

    /**
     * Each call reads a value from addressFormatterProvider.get() and wraps it with new, so two
     * get() calls never return the same AddressFormatter, even when the inner formatter they hold
     * is the same object.
     */
    @Override
    public AddressFormatter get() {
        return newInstance(this.addressFormatterProvider.get());
    }
}
