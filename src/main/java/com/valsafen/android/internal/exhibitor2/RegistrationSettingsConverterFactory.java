/*
 * Builds RegistrationSettingsConverter objects around a RegistrationTypeConverter from the
 * registration package, read from the stored field on each get(). RegistrationConfigFactory takes
 * a RegistrationSettingsConverter as its first collaborator.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class RegistrationSettingsConverterFactory implements com.valsafen.android.internal.gk0.h<RegistrationSettingsConverter> {
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.registration.RegistrationTypeConverter> registrationTypeConverterProvider;

    /**
     * Only stores the argument. A null is not rejected here and fails later, when get() calls
     * get() on it.
     */
    public RegistrationSettingsConverterFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.registration.RegistrationTypeConverter> registrationTypeConverterProvider) {
        this.registrationTypeConverterProvider = registrationTypeConverterProvider;
    }

    public static RegistrationSettingsConverterFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.registration.RegistrationTypeConverter> registrationTypeConverterProvider) {
        return new RegistrationSettingsConverterFactory(registrationTypeConverterProvider);
    }

    public static RegistrationSettingsConverter newInstance(com.valsafen.android.internal.registration.RegistrationTypeConverter registrationTypeConverter) {
        return new RegistrationSettingsConverter(registrationTypeConverter);
    }

    /**
     * Returns a new RegistrationSettingsConverter on every call, and the type converter inside it
     * is whatever the field's get() supplies at that moment.
     */
    @Override
    public RegistrationSettingsConverter get() {
        return newInstance(this.registrationTypeConverterProvider.get());
    }
}
